/*
 * Guest-side proxy for a segmented button row that sends its option labels and selected index as
 * serialized property changes. The selection callback itself stays on the guest. Only whether a
 * callback is present is sent, under property tag 3. An incoming event with the matching event tag
 * 3 is decoded to an index and handed to the stored callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.SegmentedButtonRow
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolSegmentedButtonRow(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    SegmentedButtonRow<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(47)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override var removeIndex: Int = -1

  public override fun options(options: List<String>) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(1), stringListSerializer, options)

  public override fun selectedIndex(selectedIndex: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(2), intSerializer, selectedIndex)

  private var onSelect: ((Int) -> Unit)? = null

  /**
   * This stays true until the first onSelect call, so that first call records presence even when
   * the callback is null.
   */
  private var onSelectFirstSet: Boolean = true

  public override fun onSelect(onSelect: ((Int) -> Unit)?) {
    val onSelectSet = onSelect != null
    // After the first call, a change is recorded only when presence flips. Null followed by a
    // lambda records true, a lambda followed by another lambda records nothing, and a lambda
    // followed by null records false.
    if (onSelectSet != (this.onSelect != null) || onSelectFirstSet) {
      onSelectFirstSet = false
      guestAdapter.appendPropertyChange(
          id, tag, PropertyTag(3), onSelectSet)
    }
    this.onSelect = onSelect
  }

  public override fun sendEvent(event: Event) {
    when (event.tag) {
      EventTag(3) -> {
        // The first argument is decoded as an Int. If no callback is stored, the safe call skips
        // both the decoding and the invocation.
        onSelect?.invoke(guestAdapter.json.decodeFromJsonElement(intSerializer, event.args[0]))
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}

  private val stringListSerializer: KSerializer<List<String>> = guestAdapter.json.serializersModule
      .serializer()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()
}
