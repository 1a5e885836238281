/*
 * A serializable border width in dp and ARGB color, compared and hashed by those two values only.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Border
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class BorderImpl(
  @Contextual
  override val widthDp: Int,
  @Contextual
  override val colorArgb: Int,
) : Border {
  /**
   * Any Border with the same width and color is equal, whatever its class.
   */
  override fun equals(other: Any?): Boolean {
    return other is Border &&
        other.widthDp == widthDp &&
        other.colorArgb == colorArgb
  }

  /**
   * Width 1 and color 0 give 31*17+1 = 528, then 31*528+0 = 16368.
   */
  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + widthDp.hashCode()
    result = 31 * result + colorArgb.hashCode()
    return result
  }

  override fun toString(): String = "Border(widthDp=$widthDp, colorArgb=$colorArgb)"
}
