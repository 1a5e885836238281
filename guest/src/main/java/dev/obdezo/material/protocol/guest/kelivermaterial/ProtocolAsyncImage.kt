/*
 * Guest-side proxy for an AsyncImage that turns each setter call into a change appended to the
 * guest adapter under this widget's id. The serializers are looked up once in init and reused for
 * every change. Value properties are sent on every call with no check against the last value. The
 * click callback is kept locally, and only whether one is present is sent. When an event with tag
 * 3 comes back, sendEvent runs the stored callback; any other tag goes to the mismatch handler.
 * The widget has no children.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AsyncImage
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Guest-side proxy for AsyncImage. Every property change is sent under widget tag 13.
 */
@RedwoodCodegenApi
public class ProtocolAsyncImage internal constructor(private val guestAdapter: GuestProtocolAdapter, private val mismatchHandler: ProtocolMismatchHandler) : ProtocolWidget, AsyncImage<Unit> {
  public override val id: dev.obdezo.protocol.Id

  public override var removeIndex: Int

  /**
   * Kept so sendEvent can invoke the latest callback; onClick compares only whether it is null.
   */
  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet: Boolean = true

  private val urlSerializer: KSerializer<String>

  private val intSerializer: KSerializer<Int>

  private val booleanSerializer: KSerializer<Boolean>

  init {
    this.id = guestAdapter.nextId()
    this.removeIndex = -1
    this.urlSerializer = guestAdapter.json.serializersModule.serializer<String>()
    this.intSerializer = guestAdapter.json.serializersModule.serializer<Int>()
    this.booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
  }

  public override val tag: WidgetTag
    get() = WidgetTag(13)

  /**
   * Reading the modifier is not supported here and throws; only setting it has an effect.
   */
  public override var modifier: Modifier
    get() {
      throw AssertionError()
    }
    set(modifier) {
      guestAdapter.appendModifierChange(id = id, modifier = modifier)
    }

  /**
   * Sent on every call even if the URL is unchanged, so url("a") twice appends two changes.
   */
  public override fun url(url: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), urlSerializer, url)
  }

  public override fun contentScale(contentScale: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), intSerializer, contentScale)
  }

  // Only whether a callback is present is sent, and only when that changes or on the first call.
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // onClickFirstSet forces the first call to send, even with null. For example, the calls null,
    // null, f, g, null send false, then true, then false.
    if (onClickSet != (this.onClick != null) || this.onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.onClick = onClick
  }

  public override fun widthDp(widthDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, widthDp)
  }

  public override fun heightDp(heightDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, heightDp)
  }

  public override fun blurDp(blurDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, blurDp)
  }

  public override fun fillWidth(fillWidth: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), booleanSerializer, fillWidth)
  }

  public override fun tintArgb(tintArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), intSerializer, tintArgb)
  }

  public override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      // Event tag 3 matches the onClick property tag. If the callback was cleared to null, the
      // event is dropped without reaching the mismatch handler.
      3 -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag = tag, eventTag = event.tag)
    }
  }

  /**
   * There are no children to visit, so the walk does nothing.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
