/*
 * Mirrors an outlined button on the guest side as widget tag 16. Each setter appends a property
 * change to the shared adapter, addressed by this widget's id and a per-property tag. Clicks come
 * back through sendEvent, which runs whichever handler is stored at that moment. Only whether a
 * handler exists is sent out, never the handler itself.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedButton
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
public class ProtocolOutlinedButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, OutlinedButton<Unit> {
  /**
   * Taken from the adapter once at construction, so every change this instance appends carries the
   * same id.
   */
  override val id: dev.obdezo.protocol.Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(16)

  /**
   * Write-only: reading throws, and each assignment is appended as a modifier change for this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) { guestAdapter.appendModifierChange(id, value) }

  private val stringSerializer: KSerializer<String>

  private val booleanSerializer: KSerializer<Boolean>

  private val intSerializer: KSerializer<Int>

  /**
   * Built once here and reused by every setter call below.
   */
  init {
                  stringSerializer = String.serializer()
                  booleanSerializer = Boolean.serializer()
                  intSerializer = Int.serializer()
  }

  override fun text(text: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }


  override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }




  private var currentOnClick: (() -> Unit)? = null
  private var onClickFirstSet = true
  override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // The presence flag goes out on the first call, and after that only when presence flips.
    // Example: null sends false, handler A then sends true, and handler B sends nothing but still
    // replaces A, so a later click runs B.
    if (onClickSet != (this.currentOnClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.currentOnClick = onClick
  }

  override fun iconUrl(iconUrl: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), stringSerializer, iconUrl)
  }


  override fun iconSizeDp(iconSizeDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, iconSizeDp)
  }


  override fun containerArgb(containerArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, containerArgb)
  }


  override fun contentArgb(contentArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), intSerializer, contentArgb)
  }


  override fun borderArgb(borderArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), intSerializer, borderArgb)
  }


  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), intSerializer, cornerRadiusDp)
  }


  /**
   * With no handler stored, a click is dropped; any other event tag is reported to the mismatch
   * handler.
   */
  override fun sendEvent(event: Event) {
    when (event.tag) {
      EventTag(3) -> currentOnClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * No child slots, so there is nothing to visit.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
