/*
 * Guest-side tab with widget tag 34 that sends its text as string property 1 and its selected flag
 * as Boolean property 2. The click callback is held locally and only its presence is sent as
 * property 3. Event tag 3 from the host runs that callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Tab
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
public class ProtocolTab(
  guestAdapter: GuestProtocolAdapter,
  mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Tab<Unit> {
  private val guestAdapter: GuestProtocolAdapter = guestAdapter

  private val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(34)

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Stays true until onClick is first called, so the first call always sends presence.
   */
  private var onClickFirstSet: Boolean = true;

  private val stringSerializer: KSerializer<String> = guestAdapter.json.serializersModule.serializer<String>()

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(1),
        serializer = stringSerializer,
        value = text,
    )
  }

  /**
   * Although declared between the setters, this field is initialised at construction like the
   * other fields, before any setter can use it.
   */
  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer<Boolean>()

  public override fun selected(selected: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(2),
        serializer = booleanSerializer,
        value = selected,
    )
  }

  private var onClick: (() -> Unit)? = null

  /**
   * Presence is compared with the previous callback, so after the first call only switches between
   * null and non-null append a property change; the new callback is stored either way.
   */
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(
          id,
          tag,
          PropertyTag(3),
          onClickSet
      )
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      // With a null callback the click is silently ignored; every other event tag goes to the
      // mismatch handler.
      3-> {
      val block = onClick
      if (block != null) {
        block()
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
