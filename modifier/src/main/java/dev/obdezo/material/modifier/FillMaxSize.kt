package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Size to fill the parent maximally on both axes (maps `Modifier.fillMaxSize()`). */
interface FillMaxSize : Modifier.UnscopedElement
