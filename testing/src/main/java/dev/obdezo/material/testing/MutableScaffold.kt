/*
 * Holds a scaffold's modifier and two child lists, topBar and content, and turns them into a
 * ScaffoldValue on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Scaffold
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableScaffold : Scaffold<WidgetValue> {

  override var modifier: Modifier = Modifier
  override val topBar: MutableListChildren<WidgetValue> =
      MutableListChildren()

  override val content: MutableListChildren<WidgetValue> =
      MutableListChildren()

  /**
   * Reads each child's value in list order, so a child whose value getter throws makes this read
   * throw too.
   */
  override val value: WidgetValue
    get() = ScaffoldValue(
        modifier = modifier,
        topBar = topBar.map { it.value },
        content = content.map { it.value },
      )
}
