/*
 * Guest-side proxy for a Badge whose only property is its text. A new instance takes a fresh id
 * from the adapter. Each text call appends a String property change under that id and widget tag
 * 43, with no comparison to the previous text. The modifier can only be written, never read. It
 * handles no events, so every incoming event goes to the mismatch handler, and it has no children
 * to walk.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Badge
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolBadge internal constructor(private val guestAdapter: GuestProtocolAdapter, private val mismatchHandler: ProtocolMismatchHandler) : ProtocolWidget, Badge<Unit> {
  public override val id: dev.obdezo.protocol.Id

  public override var removeIndex: Int

  private val stringSerializer: KSerializer<String>

  init {
    this.id = guestAdapter.nextId()
    this.removeIndex = -1
    this.stringSerializer = guestAdapter.json.serializersModule.serializer<String>()
  }

  public override val tag: WidgetTag
    get() = WidgetTag(43)

  public override var modifier: Modifier
    get() {
      throw AssertionError()
    }
    set(modifier) {
      guestAdapter.appendModifierChange(id = id, modifier = modifier)
    }

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }

  public override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag = tag, eventTag = event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
