package dev.obdezo.material

import dev.obdezo.material.api.TextFieldState
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Declarative description of a text input.
 *
 * [onChange] receives the updated [TextFieldState].
 */
@Widget(tag = 1)
public data class TextInput(
  @Property(tag = 1) public val state: TextFieldState = TextFieldState(),
  @Property(tag = 2) public val hint: String = "",
  @Property(tag = 3) public val onChange: ((TextFieldState) -> Unit)? = null,
)
