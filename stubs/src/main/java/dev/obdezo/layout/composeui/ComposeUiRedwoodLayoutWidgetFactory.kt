// Stand-in for the framework's Compose layout widgets (the framework is not served by any registry).
package dev.obdezo.layout.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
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

class ComposeUiRedwoodLayoutWidgetFactory : RedwoodLayoutWidgetFactory<@Composable (Modifier) -> Unit> {
  override fun Box(): Box<@Composable (Modifier) -> Unit> = ComposeUiBox()
  override fun Column(): Column<@Composable (Modifier) -> Unit> = ComposeUiColumn()
  override fun Row(): Row<@Composable (Modifier) -> Unit> = ComposeUiRow()
  override fun Spacer(): Spacer<@Composable (Modifier) -> Unit> = ComposeUiSpacer()
}

private class ComposeUiBox : Box<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val children = ComposeWidgetChildren()
  override fun width(width: Constraint) {}
  override fun height(height: Constraint) {}
  override fun margin(margin: Margin) {}
  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) {}
  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {}
  override val value: @Composable (Modifier) -> Unit = { m -> androidx.compose.foundation.layout.Box(m) { children.Render() } }
}

private class ComposeUiColumn : Column<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val children = ComposeWidgetChildren()
  override fun width(width: Constraint) {}
  override fun height(height: Constraint) {}
  override fun margin(margin: Margin) {}
  override fun overflow(overflow: Overflow) {}
  override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) {}
  override fun verticalAlignment(verticalAlignment: MainAxisAlignment) {}
  override fun onScroll(onScroll: ((Px) -> Unit)?) {}
  override val value: @Composable (Modifier) -> Unit = { m -> androidx.compose.foundation.layout.Column(m) { children.Render() } }
}

private class ComposeUiRow : Row<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val children = ComposeWidgetChildren()
  override fun width(width: Constraint) {}
  override fun height(height: Constraint) {}
  override fun margin(margin: Margin) {}
  override fun overflow(overflow: Overflow) {}
  override fun horizontalAlignment(horizontalAlignment: MainAxisAlignment) {}
  override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {}
  override fun onScroll(onScroll: ((Px) -> Unit)?) {}
  override val value: @Composable (Modifier) -> Unit = { m -> androidx.compose.foundation.layout.Row(m) { children.Render() } }
}

private class ComposeUiSpacer : Spacer<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override fun width(width: Dp) {}
  override fun height(height: Dp) {}
  override val value: @Composable (Modifier) -> Unit = { m -> androidx.compose.foundation.layout.Spacer(m) }
}
