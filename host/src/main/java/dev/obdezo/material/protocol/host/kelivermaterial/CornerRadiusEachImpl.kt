/*
 * Serializable value holding four corner radii in dp. Equality accepts any CornerRadiusEach with
 * the same four values, not only instances of this class.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.CornerRadiusEach
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class CornerRadiusEachImpl(
  @Contextual
  override val topStartDp: Int,
  @Contextual
  override val topEndDp: Int,
  @Contextual
  override val bottomEndDp: Int,
  @Contextual
  override val bottomStartDp: Int,
) : CornerRadiusEach {
  override fun equals(other: Any?): Boolean =
      other is CornerRadiusEach &&
          other.topStartDp == topStartDp &&
          other.topEndDp == topEndDp &&
          other.bottomEndDp == bottomEndDp &&
          other.bottomStartDp == bottomStartDp

  /**
   * Starts at 17 and folds in each field, in declaration order, by multiplying by 31 and adding.
   * For example, all four radii at 0 give 17 × 31⁴ = 15699857.
   */
  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + topStartDp.hashCode()
    result = 31 * result + topEndDp.hashCode()
    result = 31 * result + bottomEndDp.hashCode()
    result = 31 * result + bottomStartDp.hashCode()
    return result
  }

  override fun toString(): String =
      "CornerRadiusEach(" +
          "topStartDp=$topStartDp, " +
          "topEndDp=$topEndDp, " +
          "bottomEndDp=$bottomEndDp, " +
          "bottomStartDp=$bottomStartDp" +
          ")"
}
