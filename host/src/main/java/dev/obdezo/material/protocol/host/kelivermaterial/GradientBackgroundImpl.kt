/*
 * Serializable value holding a gradient's start and end ARGB ints. It compares equal to any
 * GradientBackground implementation that has the same two colours.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

@kotlinx.serialization.Serializable
public class GradientBackgroundImpl(
  @kotlinx.serialization.Contextual
  override val startArgb: Int,
  @kotlinx.serialization.Contextual
  override val endArgb: Int
) : dev.obdezo.material.modifier.GradientBackground {
  override fun equals(other: Any?): kotlin.Boolean = other is dev.obdezo.material.modifier.GradientBackground
      && startArgb == other.startArgb
      && endArgb == other.endArgb

  /**
   * Combines both colours with the 17/31 scheme, so equal pairs hash alike. For example, (0, 0)
   * gives 31 * 17 = 527, then 31 * 527 = 16337.
   */
  override fun hashCode(): kotlin.Int {
    var result = 17
    result = 31 * result + startArgb.hashCode()
    result = 31 * result + endArgb.hashCode()
    return result
  }

  override fun toString(): kotlin.String = "GradientBackground(startArgb=$startArgb, " +
      "endArgb=$endArgb)"
}
