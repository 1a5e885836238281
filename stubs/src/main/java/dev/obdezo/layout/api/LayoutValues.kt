// Stand-in for the framework's layout value types (the framework is not served by any registry).
package dev.obdezo.layout.api

import kotlinx.serialization.Serializable

/** How a container sizes itself on an axis. */
@Serializable
@JvmInline
value class Constraint(val ordinal: Int) {
  companion object {
    val Wrap = Constraint(0)
    val Fill = Constraint(1)
  }
}

/** Where children sit across a container's main axis. */
@Serializable
@JvmInline
value class CrossAxisAlignment(val ordinal: Int) {
  companion object {
    val Start = CrossAxisAlignment(0)
    val Center = CrossAxisAlignment(1)
    val End = CrossAxisAlignment(2)
    val Stretch = CrossAxisAlignment(3)
  }
}

/** How children are spread along a container's main axis. */
@Serializable
@JvmInline
value class MainAxisAlignment(val ordinal: Int) {
  companion object {
    val Start = MainAxisAlignment(0)
    val Center = MainAxisAlignment(1)
    val End = MainAxisAlignment(2)
    val SpaceBetween = MainAxisAlignment(3)
    val SpaceAround = MainAxisAlignment(4)
    val SpaceEvenly = MainAxisAlignment(5)
  }
}

/** What a container does with content larger than itself. */
@Serializable
@JvmInline
value class Overflow(val ordinal: Int) {
  companion object {
    val Clip = Overflow(0)
    val Scroll = Overflow(1)
  }
}
