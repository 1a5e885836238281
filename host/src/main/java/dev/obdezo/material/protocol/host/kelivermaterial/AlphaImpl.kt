/*
 * Serializable value form of the Alpha modifier, whose equals accepts any Alpha with the same pct.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Alpha
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class AlphaImpl(
  @Contextual
  override val pct: Int,
) : Alpha {
  override fun equals(other: Any?): Boolean = (other is Alpha && other.pct == pct)

  override fun hashCode(): Int {
    var result = 17
    // For pct 50 this gives 31*17+50 = 577.
    result = 31 * result + pct.hashCode()
    return result
  }

  override fun toString(): String = "Alpha(pct=${pct})"
}
