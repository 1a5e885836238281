/*
 * Declares Offset as a modifier with an empty scopes list and two required Int fields, xDp and
 * yDp.
 */
package dev.obdezo.material

import dev.obdezo.schema.Modifier

@Modifier(tag = 67, scopes = [])
data class Offset(
    val xDp: Int,
    val yDp: Int,
)
