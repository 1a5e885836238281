/*
 * Serializable Background value carrying one color int; equality accepts any Background with the
 * same colorArgb, and hashCode is 31*17 + colorArgb, so color 0 hashes to 527.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Background
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class BackgroundImpl(
  @Contextual
  override val colorArgb: Int,
) : Background {
  override fun equals(other: Any?): Boolean = other is Background && other.colorArgb == colorArgb

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + colorArgb.hashCode()
    return result
  }

  override fun toString(): String = "Background(colorArgb=${colorArgb})"
}
