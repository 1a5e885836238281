/*
 * A singleton FillWidth modifier that is equal to any FillWidth and has a fixed hash code.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.FillWidth

public object FillWidthImpl : FillWidth {
  override fun equals(other: Any?): Boolean = other is FillWidth

  override fun hashCode(): Int = 880370147

  override fun toString(): String = "FillWidth"
}
