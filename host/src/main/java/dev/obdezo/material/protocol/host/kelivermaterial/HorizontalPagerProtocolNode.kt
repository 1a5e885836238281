/*
 * Binds one HorizontalPager widget to its protocol id and applies decoded property changes to it.
 * Tag 1 sets the auto-scroll interval, tag 2 toggles the indicator, tags 3 and 4 set the indicator
 * colours, and tag 5 sets the content padding. Children tag 6 resolves to a ProtocolChildren over
 * the widget's children, and any other property or children tag goes to the mismatch handler.
 * After detach, both apply and the widget getter fail with "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi

@RedwoodCodegenApi
internal class HorizontalPagerProtocolNode<W : Any>(
  id: dev.obdezo.protocol.Id,
  widget: dev.obdezo.material.widget.HorizontalPager<W>,
  private val protocol: dev.obdezo.material.protocol.host.kelivermaterial.HorizontalPagerHostProtocol,
) : dev.obdezo.protocol.host.ProtocolNode<W>(id) {
  private var _widget: dev.obdezo.material.widget.HorizontalPager<W>? = widget

  override val widget: dev.obdezo.widget.Widget<W> get() = _widget ?: error("detached")

  override val widgetTag: dev.obdezo.protocol.WidgetTag
    get() = dev.obdezo.protocol.WidgetTag(51)

  override val widgetName: kotlin.String
    get() = "HorizontalPager"

  private val children = dev.obdezo.protocol.host.ProtocolChildren<W>(widget.children)

  override fun apply(change: dev.obdezo.protocol.host.UiPropertyChange,
      eventSink: dev.obdezo.protocol.host.UiEventSink) {
    // A change that arrives after detach throws IllegalStateException here instead of reaching a
    // cleared widget.
    val widget = checkNotNull(_widget) {
      "detached"
    }
    // Each value is cast without a check, relying on the protocol decoding tag 2 as Boolean and
    // the others as Int. A different type would throw ClassCastException.
    when (change.tag.value) {
      1 -> widget.autoScrollMs(
          change.value as kotlin.Int
          )
      2 -> widget.showIndicator(
          change.value as kotlin.Boolean
          )
      3 -> widget.indicatorActiveArgb(
          change.value as kotlin.Int
          )
      4 -> widget.indicatorInactiveArgb(
          change.value as kotlin.Int
          )
      5 -> widget.contentPaddingDp(
          change.value as kotlin.Int
          )
      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: dev.obdezo.protocol.ChildrenTag): dev.obdezo.protocol.host.ProtocolChildren<W>?
      = when (tag.value) {
    6 -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: dev.obdezo.protocol.host.IdVisitor) {
    // This node's own id is visited before its children are walked.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // The children are detached first, then the widget reference is dropped.
    children.detach()
    _widget = null
  }
}
