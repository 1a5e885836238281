/*
 * Guest-side proxy for a BottomSheet with a visible flag, a content padding in dp, a dismiss
 * callback and child widgets. Each setter appends a change under this widget's id and tag 15.
 * visible and contentPaddingDp are sent on every call, while onDismiss sends only whether a
 * callback is present and keeps the callback locally. An event with tag 2 runs that callback.
 * Children are held in a ProtocolWidgetChildren with children tag 4.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomSheet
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
public class ProtocolBottomSheet internal constructor(private val guestAdapter: GuestProtocolAdapter, private val mismatchHandler: ProtocolMismatchHandler) : ProtocolWidget, BottomSheet<Unit> {
  public override val id: dev.obdezo.protocol.Id

  public override var removeIndex: Int

  private var onDismiss: (() -> Unit)? = null

  private var onDismissFirstSet: Boolean = true

  public override val children: ProtocolWidgetChildren

  private val booleanSerializer: KSerializer<Boolean>

  private val intSerializer: KSerializer<Int>

  /**
   * id is assigned before children, which is built with it.
   */
  init {
    this.id = guestAdapter.nextId()
    this.removeIndex = -1
    this.children = ProtocolWidgetChildren(id, ChildrenTag(4), guestAdapter)
    this.booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
    this.intSerializer = guestAdapter.json.serializersModule.serializer<Int>()
  }

  public override val tag: WidgetTag
    get() = WidgetTag(15)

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

  // Only whether a callback is present is sent, and only when that changes or on the first call.
  public override fun onDismiss(onDismiss: (() -> Unit)?) {
    val onDismissSet = onDismiss != null
    // The first call always sends; after that, only a change between null and non-null does. For
    // example, the calls f, g, null send true, then nothing, then false.
    if (onDismissSet != (this.onDismiss != null) || this.onDismissFirstSet) {
      onDismissFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), onDismissSet)
    }
    this.onDismiss = onDismiss
  }

  public override fun contentPaddingDp(contentPaddingDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, contentPaddingDp)
  }

  public override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      // Event tag 2 matches the onDismiss property tag. With no callback stored, the event is
      // ignored rather than sent to the mismatch handler.
      2 -> onDismiss?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag = tag, eventTag = event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor): Unit {
    children.depthFirstWalk(widget = this, childrenVisitor = visitor)
  }
}
