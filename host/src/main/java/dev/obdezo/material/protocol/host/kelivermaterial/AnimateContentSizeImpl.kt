/*
 * Single stateless instance of AnimateContentSize that equals any AnimateContentSize and always
 * returns one constant hash, so equals and hashCode agree.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.AnimateContentSize

public object AnimateContentSizeImpl : AnimateContentSize {
  override fun equals(other: Any?): Boolean = other is AnimateContentSize

  override fun hashCode(): Int = 1459482265

  override fun toString(): String = "AnimateContentSize"
}
