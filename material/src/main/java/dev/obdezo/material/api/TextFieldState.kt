package dev.obdezo.material.api

import kotlinx.serialization.Serializable

/** The content of a text input: its [text] and the selection (a cursor when start equals end). */
@Serializable
public data class TextFieldState(
  val text: String = "",
  val selectionStart: Int = text.length,
  val selectionEnd: Int = selectionStart,
)
