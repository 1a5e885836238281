/*
 * Guest-side proxy for an AnimatedVisibility widget that records changes through the guest adapter
 * rather than showing anything itself. Each instance takes a fresh id from the adapter. Every
 * setter appends a change under that id and widget tag 56: visible as a Boolean property, and the
 * modifier as a modifier change. Child widgets are held in a ProtocolWidgetChildren bound to the
 * same id. No event tag is handled, so every incoming event goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AnimatedVisibility
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolAnimatedVisibility internal constructor(private val guestAdapter: GuestProtocolAdapter, private val mismatchHandler: ProtocolMismatchHandler) : ProtocolWidget, AnimatedVisibility<Unit> {
  public override val id: dev.obdezo.protocol.Id

  public override var removeIndex: Int

  public override val children: ProtocolWidgetChildren

  private val booleanSerializer: KSerializer<Boolean>

  /**
   * id is assigned before children because the children object is built with it, so child changes
   * are recorded against this widget.
   */
  init {
    this.id = guestAdapter.nextId()
    this.removeIndex = -1
    this.children = ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)
    this.booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
  }

  public override val tag: WidgetTag
    get() = WidgetTag(56)

  public override var modifier: Modifier
    get() {
      throw AssertionError()
    }
    set(modifier) {
      guestAdapter.appendModifierChange(id = id, modifier = modifier)
    }

  public override fun visible(visible: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, visible)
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
