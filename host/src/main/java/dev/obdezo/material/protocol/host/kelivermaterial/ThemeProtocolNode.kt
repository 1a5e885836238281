/*
 * Applies property changes to one Theme widget and exposes the widget's content as a child slot
 * that the host can fill. Property tag 1 sets dark mode, and tags 2 to 13 each set one Int colour
 * value, passed to the widget unchanged. The content wrapper is built once from the widget during
 * construction and lasts as long as the node. detach releases the children first, then the widget.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Theme
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
@Suppress("RedundantVisibilityModifier")
internal class ThemeProtocolNode<W : Any>(
  id: Id,
  widget: Theme<W>,
  private val protocol: ThemeHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Theme<W>? = widget

  /**
   * Assigned in the init block at the end of the class body. Kotlin runs initializers in textual
   * order, so nothing placed above that block may read this field during construction.
   */
  private val content: ProtocolChildren<W>
  override val widgetTag: WidgetTag
    get() = WidgetTag(57)

  override val widgetName: String
    get() = "Theme"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")

    when (change.tag) {
      PropertyTag(1) -> {
        widget.dark(change.value as Boolean)
      }

      PropertyTag(2) -> {
        widget.primaryArgb(change.value as Int)
      }

      PropertyTag(3) -> {
        widget.onPrimaryArgb(change.value as Int)
      }

      PropertyTag(4) -> {
        widget.secondaryArgb(change.value as Int)
      }

      PropertyTag(5) -> {
        widget.onSecondaryArgb(change.value as Int)
      }

      PropertyTag(6) -> {
        widget.surfaceArgb(change.value as Int)
      }

      PropertyTag(7) -> {
        widget.onSurfaceArgb(change.value as Int)
      }

      PropertyTag(8) -> {
        widget.surfaceVariantArgb(change.value as Int)
      }

      PropertyTag(9) -> {
        widget.onSurfaceVariantArgb(change.value as Int)
      }

      PropertyTag(10) -> {
        widget.backgroundArgb(change.value as Int)
      }

      PropertyTag(11) -> {
        widget.onBackgroundArgb(change.value as Int)
      }

      PropertyTag(12) -> {
        widget.errorArgb(change.value as Int)
      }

      PropertyTag(13) -> {
        widget.outlineArgb(change.value as Int)
      }

      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag) {
    ChildrenTag(14) -> content
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  /**
   * Visits this node's id first and then every id in the content slot, so the walk covers the
   * whole subtree.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)

    content.visitIds(visitor)
  }

  /**
   * Children are detached before this node drops its widget reference.
   */
  override fun detach() {
    content.detach()
    _widget = null
  }
  init {
    this.content = ProtocolChildren(widget.content)
  }

}
