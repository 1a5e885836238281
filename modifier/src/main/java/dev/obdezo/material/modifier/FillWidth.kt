/*
 * Unscoped marker element with no properties; its presence is the whole signal.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface FillWidth : Modifier.UnscopedElement
