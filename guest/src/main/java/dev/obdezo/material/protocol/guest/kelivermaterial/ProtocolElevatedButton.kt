/*
 * Mirrors an elevated button to the host. The text and enabled flag are serialized and appended as
 * properties 1 and 2, while the click handler stays in this object and only its presence goes out
 * as property 3. A click reported by the host reaches sendEvent under tag 3 and runs whichever
 * handler was stored last. Property changes carry widget tag 18, and every change carries the id
 * the adapter hands out when the button is built.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ElevatedButton
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolElevatedButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, ElevatedButton<Unit> {
  public override val id = guestAdapter.nextId()

  public override val tag: WidgetTag = WidgetTag(18)

  // Only changes are sent to the host; the value itself is not kept here.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet: Boolean = true

  private val stringSerializer: KSerializer<String> = guestAdapter.json.serializersModule.serializer()

  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer()

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }

  public override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }

  // Reports only whether a handler is present, on the first call and when that changes.
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // Example: onClick(null) first sends false, and onClick(lambda) then sends true.
    // onClick(otherLambda) sends nothing because presence is unchanged, yet the new lambda is
    // still stored, so the next click runs it.
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.onClick = onClick
  }

  public override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
