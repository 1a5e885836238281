// Stand-in for the framework's Compose layout widgets (the framework is not served by any registry).
package dev.obdezo.layout.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.modifier.Flex
import dev.obdezo.layout.modifier.Grow
import dev.obdezo.layout.modifier.Height
import dev.obdezo.layout.modifier.HorizontalAlignment
import dev.obdezo.layout.modifier.Size
import dev.obdezo.layout.modifier.VerticalAlignment
import dev.obdezo.layout.modifier.Width
import dev.obdezo.layout.widget.Box
import dev.obdezo.layout.widget.Column
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactory
import dev.obdezo.layout.widget.Row
import dev.obdezo.layout.widget.Spacer
import dev.obdezo.ui.Dp
import dev.obdezo.ui.Margin
import dev.obdezo.ui.Px
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren
import kotlinx.coroutines.flow.drop

class ComposeUiRedwoodLayoutWidgetFactory : RedwoodLayoutWidgetFactory<@Composable (Modifier) -> Unit> {
  override fun Box(): Box<@Composable (Modifier) -> Unit> = ComposeUiBox()
  override fun Column(): Column<@Composable (Modifier) -> Unit> = ComposeUiColumn()
  override fun Row(): Row<@Composable (Modifier) -> Unit> = ComposeUiRow()
  override fun Spacer(): Spacer<@Composable (Modifier) -> Unit> = ComposeUiSpacer()
}

private fun Dp.toCompose() = androidx.compose.ui.unit.Dp(value.toFloat())

private fun Margin.toPadding() = PaddingValues(start.toCompose(), top.toCompose(), end.toCompose(), bottom.toCompose())

/** The container's own sizing: its margin outside [modifier] (the parent's placing and its visuals), then Fill. */
internal fun Modifier.container(modifier: Modifier, margin: Margin, width: Constraint, height: Constraint): Modifier {
  var m = padding(margin.toPadding()).then(modifier)
  if (width == Constraint.Fill) m = m.fillMaxWidth()
  if (height == Constraint.Fill) m = m.fillMaxHeight()
  return m
}

/** A child's Margin, outside its Width/Height/Size whatever the order, then those in chain order. */
private fun Modifier.sizedBy(child: Widget<*>): Modifier {
  var m = this
  // Shrink elements are read neither here nor in weightOf, so they have no effect in this stub;
  // the framework's own flex layout does shrink children by them.
  for (element in child.modifier.elements.sortedBy { it !is dev.obdezo.layout.modifier.Margin }) {
    m = when (element) {
      is dev.obdezo.layout.modifier.Margin -> m.padding(element.margin.toPadding())
      is Width -> m.width(element.width.toCompose())
      is Height -> m.height(element.height.toCompose())
      is Size -> m.size(element.width.toCompose(), element.height.toCompose())
      else -> m
    }
  }
  return m
}

/** Grow or Flex as a weight along the container's main axis (weights must be positive). */
private fun weightOf(child: Widget<*>): Float? =
  child.modifier.elements.lastOrNull { it is Grow || it is Flex }
    ?.let { if (it is Grow) it.value else (it as Flex).value }
    ?.toFloat()?.takeIf { it > 0f }

private fun CrossAxisAlignment.bias() = when (this) {
  CrossAxisAlignment.Center -> 0f
  CrossAxisAlignment.End -> 1f
  else -> -1f
}

/** The arrangements both axes share; Start and End differ per axis. */
private fun MainAxisAlignment.arrangement(): Arrangement.HorizontalOrVertical? = when (this) {
  MainAxisAlignment.Center -> Arrangement.Center
  MainAxisAlignment.SpaceBetween -> Arrangement.SpaceBetween
  MainAxisAlignment.SpaceAround -> Arrangement.SpaceAround
  MainAxisAlignment.SpaceEvenly -> Arrangement.SpaceEvenly
  else -> null
}

private fun MainAxisAlignment.vertical(): Arrangement.Vertical =
  arrangement() ?: if (this == MainAxisAlignment.End) Arrangement.Bottom else Arrangement.Top

private fun MainAxisAlignment.horizontal(): Arrangement.Horizontal =
  arrangement() ?: if (this == MainAxisAlignment.End) Arrangement.End else Arrangement.Start

/** Column/Row state shared by both: sizing, margin, alignments, overflow and the scroll callback. */
private abstract class ComposeUiFlexContainer {
  var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  val children = ComposeWidgetChildren()
  protected var width by mutableStateOf(Constraint.Wrap)
  protected var height by mutableStateOf(Constraint.Wrap)
  protected var margin by mutableStateOf(Margin())
  protected var overflow by mutableStateOf(Overflow.Clip)
  protected var crossAxisAlignment by mutableStateOf(CrossAxisAlignment.Start)
  protected var mainAxisAlignment by mutableStateOf(MainAxisAlignment.Start)
  private var onScroll: ((Px) -> Unit)? by mutableStateOf(null)

  fun width(width: Constraint) {
    this.width = width
  }

  fun height(height: Constraint) {
    this.height = height
  }

  fun margin(margin: Margin) {
    this.margin = margin
  }

  fun overflow(overflow: Overflow) {
    this.overflow = overflow
  }

  fun onScroll(onScroll: ((Px) -> Unit)?) {
    this.onScroll = onScroll
  }

  /** The container's modifier, scrolling on its main axis when its overflow is Scroll. */
  @Composable
  protected fun containerModifier(modifier: Modifier, vertical: Boolean): Modifier {
    val scroll = rememberScrollState()
    LaunchedEffect(scroll) {
      snapshotFlow { scroll.value }.drop(1).collect { onScroll?.invoke(Px(it.toDouble())) }
    }
    val m = Modifier.container(modifier, margin, width, height)
    return when {
      overflow != Overflow.Scroll -> m
      vertical -> m.verticalScroll(scroll)
      else -> m.horizontalScroll(scroll)
    }
  }
}

private class ComposeUiColumn : ComposeUiFlexContainer(), Column<@Composable (Modifier) -> Unit> {
  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) {
    crossAxisAlignment = horizontalAlignment
  }

  override fun verticalAlignment(verticalAlignment: MainAxisAlignment) {
    mainAxisAlignment = verticalAlignment
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Column(
      modifier = containerModifier(m, vertical = true),
      verticalArrangement = mainAxisAlignment.vertical(),
      horizontalAlignment = BiasAlignment.Horizontal(crossAxisAlignment.bias()),
    ) {
      children.Render { child -> childModifier(child) }
    }
  }

  private fun ColumnScope.childModifier(child: Widget<*>): Modifier {
    val alignment = child.modifier.elements.filterIsInstance<HorizontalAlignment>().lastOrNull()?.alignment
      ?: crossAxisAlignment
    var m = if (alignment == CrossAxisAlignment.Stretch) Modifier.fillMaxWidth() else Modifier.align(BiasAlignment.Horizontal(alignment.bias()))
    weightOf(child)?.let { m = m.weight(it) }
    return m.sizedBy(child)
  }
}

private class ComposeUiRow : ComposeUiFlexContainer(), Row<@Composable (Modifier) -> Unit> {
  override fun horizontalAlignment(horizontalAlignment: MainAxisAlignment) {
    mainAxisAlignment = horizontalAlignment
  }

  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {
    crossAxisAlignment = verticalAlignment
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Row(
      modifier = containerModifier(m, vertical = false),
      horizontalArrangement = mainAxisAlignment.horizontal(),
      verticalAlignment = BiasAlignment.Vertical(crossAxisAlignment.bias()),
    ) {
      children.Render { child -> childModifier(child) }
    }
  }

  private fun RowScope.childModifier(child: Widget<*>): Modifier {
    val alignment = child.modifier.elements.filterIsInstance<VerticalAlignment>().lastOrNull()?.alignment
      ?: crossAxisAlignment
    var m = if (alignment == CrossAxisAlignment.Stretch) Modifier.fillMaxHeight() else Modifier.align(BiasAlignment.Vertical(alignment.bias()))
    weightOf(child)?.let { m = m.weight(it) }
    return m.sizedBy(child)
  }
}

private class ComposeUiBox : Box<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val children = ComposeWidgetChildren()
  private var width by mutableStateOf(Constraint.Wrap)
  private var height by mutableStateOf(Constraint.Wrap)
  private var margin by mutableStateOf(Margin())
  private var horizontalAlignment by mutableStateOf(CrossAxisAlignment.Start)
  private var verticalAlignment by mutableStateOf(CrossAxisAlignment.Start)

  override fun width(width: Constraint) {
    this.width = width
  }

  override fun height(height: Constraint) {
    this.height = height
  }

  override fun margin(margin: Margin) {
    this.margin = margin
  }

  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) {
    this.horizontalAlignment = horizontalAlignment
  }

  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {
    this.verticalAlignment = verticalAlignment
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Box(Modifier.container(m, margin, width, height)) {
      children.Render { child ->
        // A child's own alignment wins over the box's on that axis; Stretch fills the axis.
        val elements = child.modifier.elements
        val h = elements.filterIsInstance<HorizontalAlignment>().lastOrNull()?.alignment ?: horizontalAlignment
        val v = elements.filterIsInstance<VerticalAlignment>().lastOrNull()?.alignment ?: verticalAlignment
        var placed = Modifier.align(BiasAlignment(h.bias(), v.bias()))
        if (h == CrossAxisAlignment.Stretch) placed = placed.fillMaxWidth()
        if (v == CrossAxisAlignment.Stretch) placed = placed.fillMaxHeight()
        placed.sizedBy(child)
      }
    }
  }
}

private class ComposeUiSpacer : Spacer<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  private var width by mutableStateOf(Dp(0.0))
  private var height by mutableStateOf(Dp(0.0))

  override fun width(width: Dp) {
    this.width = width
  }

  override fun height(height: Dp) {
    this.height = height
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Spacer(m.size(width.toCompose(), height.toCompose()))
  }
}
