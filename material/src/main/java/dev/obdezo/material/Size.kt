/*
 * Declares a modifier, tag 65, whose width and height must both be supplied.
 */
package dev.obdezo.material

import dev.obdezo.schema.Modifier

@Modifier(tag = 65, scopes = [])
public data class Size(
  public val widthDp: Int,
  public val heightDp: Int,
)
