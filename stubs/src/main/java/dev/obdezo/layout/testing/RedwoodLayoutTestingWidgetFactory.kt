// Stand-in for the framework's layout testing widgets (the framework is not served by any registry).
package dev.obdezo.layout.testing

import dev.obdezo.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.widget.Box
import dev.obdezo.layout.widget.Column
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactory
import dev.obdezo.layout.widget.Row
import dev.obdezo.layout.widget.Spacer
import dev.obdezo.testing.WidgetValue
import dev.obdezo.ui.Dp
import dev.obdezo.ui.Margin
import dev.obdezo.ui.Px
import dev.obdezo.widget.MutableListChildren

/** Layout widgets that record what they are set to; each one's value is its snapshot. */
class RedwoodLayoutTestingWidgetFactory : RedwoodLayoutWidgetFactory<WidgetValue> {
  override fun Box(): Box<WidgetValue> = MutableBox()
  override fun Column(): Column<WidgetValue> = MutableColumn()
  override fun Row(): Row<WidgetValue> = MutableRow()
  override fun Spacer(): Spacer<WidgetValue> = MutableSpacer()
}

class MutableBox : Box<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()
  private var width = Constraint.Wrap
  private var height = Constraint.Wrap
  private var margin = Margin()
  private var horizontalAlignment = CrossAxisAlignment.Start
  private var verticalAlignment = CrossAxisAlignment.Start

  override fun width(width: Constraint) { this.width = width }
  override fun height(height: Constraint) { this.height = height }
  override fun margin(margin: Margin) { this.margin = margin }
  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) { this.horizontalAlignment = horizontalAlignment }
  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) { this.verticalAlignment = verticalAlignment }

  override val value: WidgetValue get() = BoxValue(
    modifier, width, height, margin, horizontalAlignment, verticalAlignment, children.map { it.value },
  )
}

class MutableColumn : Column<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()
  private var width = Constraint.Wrap
  private var height = Constraint.Wrap
  private var margin = Margin()
  private var overflow = Overflow.Clip
  private var horizontalAlignment = CrossAxisAlignment.Start
  private var verticalAlignment = MainAxisAlignment.Start
  private var onScroll: ((Px) -> Unit)? = null

  override fun width(width: Constraint) { this.width = width }
  override fun height(height: Constraint) { this.height = height }
  override fun margin(margin: Margin) { this.margin = margin }
  override fun overflow(overflow: Overflow) { this.overflow = overflow }
  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) { this.horizontalAlignment = horizontalAlignment }
  override fun verticalAlignment(verticalAlignment: MainAxisAlignment) { this.verticalAlignment = verticalAlignment }
  override fun onScroll(onScroll: ((Px) -> Unit)?) { this.onScroll = onScroll }

  override val value: WidgetValue get() = ColumnValue(
    modifier, width, height, margin, overflow, horizontalAlignment, verticalAlignment, onScroll,
    children.map { it.value },
  )
}

class MutableRow : Row<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()
  private var width = Constraint.Wrap
  private var height = Constraint.Wrap
  private var margin = Margin()
  private var overflow = Overflow.Clip
  private var horizontalAlignment = MainAxisAlignment.Start
  private var verticalAlignment = CrossAxisAlignment.Start
  private var onScroll: ((Px) -> Unit)? = null

  override fun width(width: Constraint) { this.width = width }
  override fun height(height: Constraint) { this.height = height }
  override fun margin(margin: Margin) { this.margin = margin }
  override fun overflow(overflow: Overflow) { this.overflow = overflow }
  override fun horizontalAlignment(horizontalAlignment: MainAxisAlignment) { this.horizontalAlignment = horizontalAlignment }
  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) { this.verticalAlignment = verticalAlignment }
  override fun onScroll(onScroll: ((Px) -> Unit)?) { this.onScroll = onScroll }

  override val value: WidgetValue get() = RowValue(
    modifier, width, height, margin, overflow, horizontalAlignment, verticalAlignment, onScroll,
    children.map { it.value },
  )
}

class MutableSpacer : Spacer<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var width = Dp(0.0)
  private var height = Dp(0.0)

  override fun width(width: Dp) { this.width = width }
  override fun height(height: Dp) { this.height = height }

  override val value: WidgetValue get() = SpacerValue(modifier, width, height)
}
