/*
 * Modifier declaration carrying start and end colors as ARGB ints.
 */
package dev.obdezo.material

import dev.obdezo.schema.Modifier

@Modifier(70, scopes = [])
public data class GradientBackground(
  public val startArgb: Int,
  public val endArgb: Int,
)
