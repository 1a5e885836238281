package dev.obdezo.material.api

import kotlinx.serialization.Serializable

/**
 * One run of [RichText][dev.obdezo.material.RichText]: its [text] and its 0xAARRGGBB colour, 0 for the
 * widget's own.
 */
@Serializable
public data class TextSpan(
  val text: String,
  val colorArgb: Int = 0,
)
