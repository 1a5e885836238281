/*
 * Presents an InputChip to guest code. It appends a string label and a boolean selected flag to
 * the GuestProtocolAdapter as properties 1 and 2. The click handler stays in this object, and only
 * its presence crosses as property 3. An event with tag 3 invokes the handler, and every other tag
 * goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.InputChip
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidget.ChildrenVisitor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolInputChip(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    InputChip<Unit> {
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(41)

  /**
   * The stored handler is run when event tag 3 arrives.
   */
  private var onClick: (() -> Unit)? = null

  /**
   * While this flag is true, the next onClick call sends its Boolean even if presence did not
   * change.
   */
  private var onClickFirstSet: Boolean = true

  private val stringSerializer: KSerializer<String> =
      guestAdapter.json.serializersModule.serializer()

  private val booleanSerializer: KSerializer<Boolean> =
      guestAdapter.json.serializersModule.serializer()

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun label(label: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, label)
  }

  /**
   * Each call appends a change, even when the value repeats.
   */
  public override fun selected(selected: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, selected)
  }

  /**
   * Unlike the label and selected setters, this one can skip the adapter. Example: two successive
   * non-null lambdas append true once; a later null appends false.
   */
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event): Unit = when (event.tag) {
    // The stored handler is run when this event tag arrives; after the handler is cleared, the
    // event becomes a no-op returning Unit.
    EventTag(3) -> onClick?.invoke() ?: Unit

    else -> mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * An input chip has no children container, so the walk visits nothing below it.
   */
  override fun depthFirstWalk(visitor: ChildrenVisitor) {
  }
}
