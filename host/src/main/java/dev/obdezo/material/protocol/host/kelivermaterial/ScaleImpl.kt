/*
 * Holds a Scale modifier's percent. It equals any Scale with the same percent, and its hash starts
 * at 17, so percent 50 hashes to 31 * 17 + 50 = 577.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class ScaleImpl(
    @Contextual
    public override val percent: Int,
) : dev.obdezo.material.modifier.Scale {

  override fun equals(other: Any?): Boolean {
    if (other is dev.obdezo.material.modifier.Scale && other.percent == percent) return true
    return false
  }

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + percent.hashCode()
    return result
  }

  override fun toString(): String = "Scale(" + "percent=$percent)"
}
