/*
 * Mirrors a radio button on the guest side as widget tag 21. It appends selected and enabled as
 * boolean property changes, and click-handler presence as property 3. Clicks return as event tag 3
 * and run the handler stored at that moment; other event tags go to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.RadioButton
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
public class ProtocolRadioButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, RadioButton<Unit> {
  override val id: dev.obdezo.protocol.Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(21)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) { guestAdapter.appendModifierChange(id, value) }

  private val booleanSerializer: KSerializer<Boolean>

  /**
   * One boolean serializer serves both selected and enabled.
   */
  init {
                  booleanSerializer = Boolean.serializer()
  }

  override fun selected(selected: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, selected)
  }


  override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }




  private var currentOnClick: (() -> Unit)? = null
  private var onClickFirstSet = true
  override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // Example: a first onClick(null) still sends false because of the first-set flag; a second
    // onClick(null) sends nothing; a non-null handler then sends true.
    if (onClickSet != (this.currentOnClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.currentOnClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      EventTag(3) -> currentOnClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * No child slots, so the walk visits nothing.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
