/*
 * Wraps a host Scaffold widget as a protocol node and routes its two child slots by children tag:
 * tag 1 goes to the top bar and tag 2 to the content. The node accepts no properties, so every
 * property change and every unknown children tag is reported to the protocol's mismatch handler.
 * The node holds the widget until detach, which detaches both slots and then drops the widget.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Scaffold
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

/**
 * Scaffold is supplied with the "topBar" named slot and trailing content.
 */
@RedwoodCodegenApi
internal class ScaffoldProtocolNode<W : Any>(
  id: Id,
  widget: Scaffold<W>,
  private val protocol: ScaffoldHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Scaffold<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(29)

  override val widgetName: String
    get() = "Scaffold"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  /**
   * This initializer reads the constructor parameter, which shadows the widget property here, so
   * it takes the Scaffold's slot directly without the detached check.
   */
  private val topBar = ProtocolChildren(widget.topBar)

private  val content = ProtocolChildren(widget.content)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? =
    when (tag.value) {
      1 -> topBar
      2 -> content
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }

  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    topBar.visitIds(visitor)
    content.visitIds(visitor)
  }

  /**
   * Both slots are detached while the widget is still held, and the widget is cleared last. After
   * that, reading widget throws IllegalStateException.
   */
  override fun detach() {
    topBar.detach()
    content.detach()
    _widget = null
  }
}
