// Stand-in for the framework's layout snapshot values (the framework is not served by any registry).
package dev.obdezo.layout.testing

import dev.obdezo.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.ui.Dp
import dev.obdezo.ui.Margin
import dev.obdezo.ui.Px
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * A layout widget's value: equal to another of the same kind with equal modifier, [properties] and
 * [slots]. Callbacks stay out of [properties], so they take no part in equality.
 */
abstract class LayoutWidgetValue(private val name: String) : WidgetValue {
  protected abstract val properties: Map<String, Any?>
  protected abstract val slots: Map<String, List<WidgetValue>>

  override val childrenLists: List<List<WidgetValue>> get() = slots.values.toList()

  override fun equals(other: Any?) = other is LayoutWidgetValue && other.javaClass == javaClass &&
    other.modifier == modifier && other.properties == properties && other.slots == slots

  override fun hashCode() = listOf(name, modifier, properties, slots).hashCode()

  override fun toString() = toDebugString()

  override fun toDebugString() = buildString {
    append(name).append("(\n")
    append(properties.entries.joinToString(", \n") { "  ${it.key} = ${it.value}" })
    for ((slot, children) in slots) {
      append(", \n  ").append(slot).append(" = {")
      if (children.isEmpty()) append(" }") else append('\n').append(children.toDebugString().prependIndent("    ")).append("\n  }")
    }
    append("\n)")
  }

  protected fun <W : Any> List<WidgetValue>.insertInto(children: Widget.Children<W>, widgetSystem: WidgetSystem<W>) {
    forEachIndexed { index, child -> children.insert(index, child.toWidget(widgetSystem)) }
  }
}

class BoxValue(
  override val modifier: Modifier = Modifier,
  val width: Constraint = Constraint.Wrap,
  val height: Constraint = Constraint.Wrap,
  val margin: Margin = Margin(),
  val horizontalAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val verticalAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val children: List<WidgetValue> = emptyList(),
) : LayoutWidgetValue("Box") {
  override val properties get() = mapOf(
    "width" to width, "height" to height, "margin" to margin,
    "horizontalAlignment" to horizontalAlignment, "verticalAlignment" to verticalAlignment,
  )
  override val slots get() = mapOf("children" to children)

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLayoutWidgetFactoryOwner<W>).redwoodLayout.Box().also {
      it.modifier = modifier
      it.width(width)
      it.height(height)
      it.margin(margin)
      it.horizontalAlignment(horizontalAlignment)
      it.verticalAlignment(verticalAlignment)
      children.insertInto(it.children, widgetSystem)
    }
}

class ColumnValue(
  override val modifier: Modifier = Modifier,
  val width: Constraint = Constraint.Wrap,
  val height: Constraint = Constraint.Wrap,
  val margin: Margin = Margin(),
  val overflow: Overflow = Overflow.Clip,
  val horizontalAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val verticalAlignment: MainAxisAlignment = MainAxisAlignment.Start,
  val onScroll: ((Px) -> Unit)? = null,
  val children: List<WidgetValue> = emptyList(),
) : LayoutWidgetValue("Column") {
  override val properties get() = mapOf(
    "width" to width, "height" to height, "margin" to margin, "overflow" to overflow,
    "horizontalAlignment" to horizontalAlignment, "verticalAlignment" to verticalAlignment,
  )
  override val slots get() = mapOf("children" to children)

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLayoutWidgetFactoryOwner<W>).redwoodLayout.Column().also {
      it.modifier = modifier
      it.width(width)
      it.height(height)
      it.margin(margin)
      it.overflow(overflow)
      it.horizontalAlignment(horizontalAlignment)
      it.verticalAlignment(verticalAlignment)
      it.onScroll(onScroll)
      children.insertInto(it.children, widgetSystem)
    }
}

class RowValue(
  override val modifier: Modifier = Modifier,
  val width: Constraint = Constraint.Wrap,
  val height: Constraint = Constraint.Wrap,
  val margin: Margin = Margin(),
  val overflow: Overflow = Overflow.Clip,
  val horizontalAlignment: MainAxisAlignment = MainAxisAlignment.Start,
  val verticalAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val onScroll: ((Px) -> Unit)? = null,
  val children: List<WidgetValue> = emptyList(),
) : LayoutWidgetValue("Row") {
  override val properties get() = mapOf(
    "width" to width, "height" to height, "margin" to margin, "overflow" to overflow,
    "horizontalAlignment" to horizontalAlignment, "verticalAlignment" to verticalAlignment,
  )
  override val slots get() = mapOf("children" to children)

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLayoutWidgetFactoryOwner<W>).redwoodLayout.Row().also {
      it.modifier = modifier
      it.width(width)
      it.height(height)
      it.margin(margin)
      it.overflow(overflow)
      it.horizontalAlignment(horizontalAlignment)
      it.verticalAlignment(verticalAlignment)
      it.onScroll(onScroll)
      children.insertInto(it.children, widgetSystem)
    }
}

class SpacerValue(
  override val modifier: Modifier = Modifier,
  val width: Dp = Dp(0.0),
  val height: Dp = Dp(0.0),
) : LayoutWidgetValue("Spacer") {
  override val properties get() = mapOf("width" to width, "height" to height)
  override val slots get() = emptyMap<String, List<WidgetValue>>()

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLayoutWidgetFactoryOwner<W>).redwoodLayout.Spacer().also {
      it.modifier = modifier
      it.width(width)
      it.height(height)
    }
}
