// Stand-in for the framework's layout modifiers (the framework is not served by any registry).
package dev.obdezo.layout.modifier

import dev.obdezo.Modifier
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.ui.Dp

// Layout modifiers are read by the parent container from each child's chain, so they are not
// unscoped elements: the widget system's apply never sees them.

interface Grow : Modifier.Element {
  val value: Double
}

interface Shrink : Modifier.Element {
  val value: Double
}

interface Flex : Modifier.Element {
  val value: Double
}

interface Margin : Modifier.Element {
  val margin: dev.obdezo.ui.Margin
}

interface Width : Modifier.Element {
  val width: Dp
}

interface Height : Modifier.Element {
  val height: Dp
}

interface Size : Modifier.Element {
  val width: Dp
  val height: Dp
}

interface HorizontalAlignment : Modifier.Element {
  val alignment: CrossAxisAlignment
}

interface VerticalAlignment : Modifier.Element {
  val alignment: CrossAxisAlignment
}
