/*
 * Binds one Snackbar widget to incoming property changes. apply sends property tag 1 to the
 * message setter, casting the already-decoded value to String, and reports every other tag to the
 * protocol's mismatch handler. The node declares no child slots. After detach clears the widget
 * reference, both the widget getter and apply fail their "detached" check.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Snackbar
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class SnackbarProtocolNode<W : Any>(
  id: Id,
  widget: Snackbar<W>,
  private val protocol: SnackbarHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(37)
  override val widgetName: String
    get() = "Snackbar"

  private var _widget: Snackbar<W>? = widget

  override val widget: Widget<W>
    get() {
      check(_widget != null) { "detached" }
      return _widget!! 
    }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    check(_widget != null) { "detached" }
    when (change.tag) {
      PropertyTag(1) -> _widget!!.message(change.value as String)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Any children tag is unexpected for this widget, so it is reported and null is returned to
    // signal that no slot exists.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
