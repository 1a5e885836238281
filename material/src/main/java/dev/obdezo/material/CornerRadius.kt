/*
 * Modifier schema entry giving one radius in dp for every corner.
 */
package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * The scopes array lists no entries.
 */
@Modifier(tag = 61, scopes = [])
public data class CornerRadius(
    public val radiusDp: Int,
)
