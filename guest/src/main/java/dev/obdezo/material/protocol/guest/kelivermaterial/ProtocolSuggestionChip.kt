/*
 * Guest-side suggestion chip with widget tag 42 that sends its label as string property 1. It
 * keeps its click callback locally and tells the adapter only whether one is present, under
 * property tag 2. Clicks come back as event tag 2 and run the stored callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.SuggestionChip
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
public class ProtocolSuggestionChip(
  guestAdapter: GuestProtocolAdapter,
  mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, SuggestionChip<Unit> {
  private val guestAdapter: GuestProtocolAdapter = guestAdapter

  private val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(42)

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * True until the first onClick call, which forces that call to report presence even when the
   * callback is null.
   */
  private var onClickFirstSet: Boolean = true;

  private val stringSerializer: KSerializer<String> = guestAdapter.json.serializersModule.serializer<String>()

  private var onClick: (() -> Unit)? = null

  public override fun label(label: String) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(1),
        serializer = stringSerializer,
        value = label,
    )
  }

  /**
   * Only changes in presence are sent. A first call with null sends false because of the first-set
   * flag, a later lambda sends true, and swapping one lambda for another sends nothing but still
   * replaces the callback that sendEvent runs.
   */
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(
          id,
          tag,
          PropertyTag(2),
          onClickSet
      )
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      // The event tag matches the callback's property tag; with no stored callback the click is
      // dropped rather than reported as a mismatch.
      2-> {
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
