/*
 * Guest-side switch with widget tag 7. The checked and enabled values go to the adapter as Boolean
 * properties 1 and 2, while the change callback stays local and only its presence is sent as
 * property 3. The host answers with event tag 3, whose first argument is decoded as a Boolean and
 * passed to the stored callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Switch
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolSwitch(
  guestAdapter: GuestProtocolAdapter,
  mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Switch<Unit> {
  private val guestAdapter: GuestProtocolAdapter = guestAdapter

  private val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(7)

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Forces the first onCheckedChange call to report presence, even when it passes null.
   */
  private var onCheckedChangeFirstSet: Boolean = true;

  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer<Boolean>()

  public override fun checked(checked: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(1),
        serializer = booleanSerializer,
        value = checked,
    )
  }

  public override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(2),
        serializer = booleanSerializer,
        value = enabled,
    )
  }

  private var onCheckedChange: ((Boolean) -> Unit)? = null

  /**
   * For example, null then a lambda sends false then true; a second lambda sends nothing because
   * presence is unchanged, yet it replaces the stored callback.
   */
  public override fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
    val onCheckedChangeSet = onCheckedChange != null
    if (onCheckedChangeSet != (this.onCheckedChange != null) || onCheckedChangeFirstSet) {
      onCheckedChangeFirstSet = false
      guestAdapter.appendPropertyChange(
          id,
          tag,
          PropertyTag(3),
          onCheckedChangeSet
      )
    }
    this.onCheckedChange = onCheckedChange
  }

  override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      3-> {
      val block = onCheckedChange
      if (block != null) {
        // The argument is decoded with the same Json and Boolean serializer used for outgoing
        // properties; with no callback stored, the event is ignored without decoding.
        block(guestAdapter.json.decodeFromJsonElement(booleanSerializer, event.args[0]))
      }
      }
      else -> {
      mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor): Unit {
  }
}
