/*
 * Mirrors a dropdown menu to the host. The expanded flag and the option list are serialized and
 * appended as properties 1 and 2. The select and dismiss handlers are kept here, and only whether
 * each is present is sent, as properties 3 and 4. When the host reports a selection or dismissal,
 * sendEvent matches the event tag to the same number and calls the stored handler. Property
 * changes carry widget tag 48 and the id drawn from the adapter at construction.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.DropdownMenu
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolDropdownMenu(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, DropdownMenu<Unit> {
  public override val id = guestAdapter.nextId()

  public override val tag: WidgetTag = WidgetTag(48)

  // Only changes are sent to the host; the value itself is not kept here.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  private var onSelect: ((Int) -> Unit)? = null

  private var onSelectFirstSet: Boolean = true

  private var onDismiss: (() -> Unit)? = null

  private var onDismissFirstSet: Boolean = true

  /**
   * Looked up once from the adapter's JSON module; intSerializer is used only to decode the
   * selected index in sendEvent.
   */
  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer()

  private val stringListSerializer: KSerializer<List<String>> =
      guestAdapter.json.serializersModule.serializer()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  public override fun expanded(expanded: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, expanded)
  }

  public override fun options(options: List<String>) {
    // The whole list is sent on each call, with no diff against the options sent before.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), stringListSerializer, options)
  }

  // Reports only whether a handler is present, on the first call and when that changes.
  public override fun onSelect(onSelect: ((Int) -> Unit)?) {
    val onSelectSet = onSelect != null
    if (onSelectSet != (this.onSelect != null) || onSelectFirstSet) {
      onSelectFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onSelectSet)
    }
    this.onSelect = onSelect
  }

  public override fun onDismiss(onDismiss: (() -> Unit)?) {
    // Uses the same presence rule as onSelect. A change is appended on the first call and whenever
    // the handler switches between null and non-null, but not when one lambda replaces another.
    val onDismissSet = onDismiss != null
    if (onDismissSet != (this.onDismiss != null) || onDismissFirstSet) {
      onDismissFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), onDismissSet)
    }
    this.onDismiss = onDismiss
  }

  public override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // Expects at least one event argument, and args[0] is decoded from JSON as an Int. With no
      // handler stored, the safe call skips the argument, so nothing is decoded.
      3 -> onSelect?.invoke(guestAdapter.json.decodeFromJsonElement(intSerializer, event.args[0]))
      4 -> onDismiss?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
