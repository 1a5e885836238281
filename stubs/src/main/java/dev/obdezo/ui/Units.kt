// Stand-in for the framework's UI value types (the framework is not served by any registry).
package dev.obdezo.ui

import kotlinx.serialization.Serializable

/** Density-independent pixels. */
@Serializable
@JvmInline
value class Dp(val value: Double)

/** Physical pixels. */
@Serializable
@JvmInline
value class Px(val value: Double)

@Serializable
data class Margin(
  val start: Dp = Dp(0.0),
  val end: Dp = Dp(0.0),
  val top: Dp = Dp(0.0),
  val bottom: Dp = Dp(0.0),
)
