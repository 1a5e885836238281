/*
 * Binds one FlowRow widget to its protocol id. Every property change goes to the mismatch handler.
 * Children tag 1 resolves to a ProtocolChildren that wraps the widget's children. visitIds reports
 * this id and then the children's ids. detach drops the widget reference, and the widget getter
 * then fails.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi

@RedwoodCodegenApi
internal class FlowRowProtocolNode<W : Any>(
  id: dev.obdezo.protocol.Id,
  widget: dev.obdezo.material.widget.FlowRow<W>,
  private val protocol: dev.obdezo.material.protocol.host.kelivermaterial.FlowRowHostProtocol,
) : dev.obdezo.protocol.host.ProtocolNode<W>(id) {
  private var _widget: dev.obdezo.material.widget.FlowRow<W>? = widget

  override val widget: dev.obdezo.widget.Widget<W> get() = _widget ?: error("detached")

  override val widgetTag: dev.obdezo.protocol.WidgetTag
    get() = dev.obdezo.protocol.WidgetTag(27)

  override val widgetName: kotlin.String
    get() = "FlowRow"

  /**
   * This is built from the constructor's widget and not from _widget, so it stays valid after
   * _widget is set to null.
   */
  private val children = dev.obdezo.protocol.host.ProtocolChildren<W>(widget.children)

  override fun apply(change: dev.obdezo.protocol.host.UiPropertyChange,
      eventSink: dev.obdezo.protocol.host.UiEventSink) {
    when (change.tag) {
      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: dev.obdezo.protocol.ChildrenTag): dev.obdezo.protocol.host.ProtocolChildren<W>?
      = when (tag.value) {
    1 -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: dev.obdezo.protocol.host.IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // The children are detached before the widget reference is cleared.
    children.detach()
    _widget = null
  }
}
