/*
 * Mirrors an outlined text field on the guest side as widget tag 23. Each setter appends a
 * property change with tags 1 through 12, using serializers built once at construction. Text edits
 * come back as event tag 3, with the new string as a JSON argument. sendEvent decodes that string
 * and hands it to the stored value-change handler. Only whether that handler exists is sent out,
 * and only when that changes.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedTextField
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

@RedwoodCodegenApi
public class ProtocolOutlinedTextField(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, OutlinedTextField<Unit> {
  /**
   * Taken from the adapter once, so all changes from this field share one id.
   */
  override val id: dev.obdezo.protocol.Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(23)

  /**
   * Write-only: reading throws, and each assignment becomes a modifier change.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) { guestAdapter.appendModifierChange(id, value) }

  private val stringSerializer: KSerializer<String>

  private val intSerializer: KSerializer<Int>

  private val booleanSerializer: KSerializer<Boolean>

  init {
                  stringSerializer = String.serializer()
                  intSerializer = Int.serializer()
                  booleanSerializer = Boolean.serializer()
  }

  override fun text(text: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }


  override fun placeholder(placeholder: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), stringSerializer, placeholder)
  }


  private var currentOnValueChange: ((String) -> Unit)? = null
  private var onValueChangeFirstSet = true
  override fun onValueChange(onValueChange: ((String) -> Unit)?) {
    val onValueChangeSet = onValueChange != null
    // The first call always sends the flag; later calls send it only when null-ness changes.
    // Swapping one non-null handler for another sends nothing, but the new handler still takes
    // effect for the next event.
    if (onValueChangeSet != (this.currentOnValueChange != null) || onValueChangeFirstSet) {
      onValueChangeFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onValueChangeSet)
    }
    this.currentOnValueChange = onValueChange
  }

  override fun label(label: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), stringSerializer, label)
  }


  override fun leadingText(leadingText: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), stringSerializer, leadingText)
  }


  override fun keyboardType(keyboardType: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, keyboardType)
  }


  override fun singleLine(singleLine: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), booleanSerializer, singleLine)
  }


  override fun maxLines(maxLines: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), intSerializer, maxLines)
  }


  override fun isError(isError: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), booleanSerializer, isError)
  }


  override fun supportingText(supportingText: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(10), stringSerializer, supportingText)
  }


  override fun borderArgb(borderArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(11), intSerializer, borderArgb)
  }


  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(12), intSerializer, cornerRadiusDp)
  }


  override fun sendEvent(event: Event) {
    when (event.tag) {
      // Because of the safe call, args[0] is decoded with the adapter's JSON instance only when a
      // handler is stored; otherwise the event is dropped without decoding.
      EventTag(3) -> currentOnValueChange?.invoke(guestAdapter.json.decodeFromJsonElement(stringSerializer, event.args[0]))
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * A leaf widget with no child slots, so the walk visits nothing.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
