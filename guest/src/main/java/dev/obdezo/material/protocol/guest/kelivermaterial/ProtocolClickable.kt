/*
 * Guest-side wrapper (WidgetTag(58)) that holds child widgets in a content slot and reports
 * whether a click handler is set. The handler itself stays in this object, and its presence goes
 * out as PropertyTag(1). A host Event with tag 1 runs the current handler, or does nothing if it
 * is null.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Clickable
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
class ProtocolClickable(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Clickable<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(58)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * The content slot uses ChildrenTag(2); depthFirstWalk hands it this widget as the parent.
   */
  override val content: ProtocolWidgetChildren = ProtocolWidgetChildren(id, ChildrenTag(2), 
      guestAdapter)

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet = true

  override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // Same presence rule as the other callback setters: it emits only on the first call or on a
    // null/non-null flip.
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), onClickSet)
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      1 -> {
        onClick?.invoke()
      }
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    content.depthFirstWalk(this, visitor)
  }
}
