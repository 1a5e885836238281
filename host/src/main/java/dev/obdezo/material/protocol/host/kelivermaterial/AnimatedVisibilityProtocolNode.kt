/*
 * Binds one AnimatedVisibility widget to a protocol id. It applies the single visible property and
 * serves the widget's children under tag 2. Unknown property or children tags go to the owning
 * host protocol's mismatch handler and are not applied. After detach, which releases the children
 * and then drops the widget reference, apply and widget throw "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AnimatedVisibility
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class AnimatedVisibilityProtocolNode<W : Any>(
  id: Id,
  widget: AnimatedVisibility<W>,
  private val protocol: AnimatedVisibilityHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(56)

  /**
   * Nulled by detach, so any later access fails loudly and no stale widget is used.
   */
  private var _widget: AnimatedVisibility<W>? = widget

  /**
   * Wrapped once, so repeated children(2) calls share one wrapper.
   */
  private val children = ProtocolChildren(widget.children)

  override val widgetName: String
    get() = "AnimatedVisibility"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      // Tag 1 is the only property. Its Boolean comes from booleanSerializer in the host protocol.
      1 -> widget.visible(change.value as kotlin.Boolean)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Matches the 2 listed in the host protocol's childrenTags.
    if (tag.value != 2) {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      return null
    }
    return children
  }

  override fun visitIds(visitor: IdVisitor) {
    // The node's own id is visited before its descendants' ids.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()
    _widget = null
  }
}
