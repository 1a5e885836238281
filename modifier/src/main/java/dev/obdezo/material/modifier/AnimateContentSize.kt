package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Animates the scoped node whenever its size changes. */
interface AnimateContentSize : Modifier.UnscopedElement
