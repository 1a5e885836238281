/*
 * Guest-side proxy for a BottomAppBar that has no properties of its own beyond the modifier. Its
 * content is held in a ProtocolWidgetChildren built with this widget's id and children tag 1, and
 * depthFirstWalk hands the visitor to those children. Setting the modifier appends a modifier
 * change; reading it throws. No event tag is recognized, so every event is reported to the
 * mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomAppBar
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolBottomAppBar internal constructor(private val guestAdapter: GuestProtocolAdapter, private val mismatchHandler: ProtocolMismatchHandler) : ProtocolWidget, BottomAppBar<Unit> {
  public override val id: dev.obdezo.protocol.Id

  public override var removeIndex: Int

  public override val children: ProtocolWidgetChildren

  init {
    // id comes first because the children object below is built with it.
    this.id = guestAdapter.nextId()
    this.removeIndex = -1
    this.children = ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)
  }

  public override val tag: WidgetTag
    get() = WidgetTag(31)

  public override var modifier: Modifier
    get() {
      throw AssertionError()
    }
    set(modifier) {
      guestAdapter.appendModifierChange(id = id, modifier = modifier)
    }

  public override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag = tag, eventTag = event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor): Unit {
    children.depthFirstWalk(widget = this, childrenVisitor = visitor)
  }
}
