/*
 * Guest-side proxy for a styled box container: each setter appends one change to the guest adapter
 * under widget tag 54 and a fixed property tag numbered 1 to 22, with ints carrying colors and dp
 * sizes and lists carrying gradient data. Children sit in a ProtocolWidgetChildren under children
 * tag 23, and the depth-first walk visits them through it. The click callback stays on the guest:
 * only its presence is sent, and event tag 14 calls it back.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.StyledBox
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import kotlinx.serialization.serializer

@RedwoodCodegenApi
internal class ProtocolStyledBox(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, StyledBox<Unit> {
  override val id: Id
  override var removeIndex: Int = -1

  override val tag: WidgetTag get() = WidgetTag(54)

  private var onClick: (() -> Unit)? = null
  /**
   * True until the first onClick call, which forces a send even when the callback is null.
   */
  private var onClickFirstSet: Boolean = true

  override val children: ProtocolWidgetChildren

  init {
    id = guestAdapter.nextId()
    // Created only after id is assigned, because the children record their changes against this
    // parent's id; tag 23 identifies the box's child list.
    children = ProtocolWidgetChildren(id, ChildrenTag(23), guestAdapter)
  }

  /**
   * Reading throws AssertionError; setting sends the modifier to the adapter.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * The Int is passed as-is with no conversion here.
   */
  override fun colorArgb(colorArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, colorArgb)
  }

  override fun gradientStartArgb(gradientStartArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), intSerializer, gradientStartArgb)
  }

  override fun gradientEndArgb(gradientEndArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, gradientEndArgb)
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, cornerRadiusDp)
  }

  override fun widthDp(widthDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, widthDp)
  }

  override fun heightDp(heightDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, heightDp)
  }

  override fun paddingDp(paddingDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), intSerializer, paddingDp)
  }

  override fun fillWidth(fillWidth: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), booleanSerializer, fillWidth)
  }

  override fun contentAlignment(contentAlignment: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), intSerializer, contentAlignment)
  }

  override fun offsetYDp(offsetYDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(10), intSerializer, offsetYDp)
  }

  override fun elevationDp(elevationDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(11), intSerializer, elevationDp)
  }

  override fun borderColorArgb(borderColorArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(12), intSerializer, borderColorArgb)
  }

  override fun borderWidthDp(borderWidthDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(13), intSerializer, borderWidthDp)
  }

  override fun onClick(onClick: (() -> Unit)?) {
    // The host is only told whether a callback is present, and only when that changes.
    val onClickSet = onClick != null
    // For example, an initial lambda sends true; a later, different lambda sends nothing because
    // presence did not change, but it is still stored and used by the next click.
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(14), onClickSet)
    }
    this.onClick = onClick
  }

  override fun gradientVertical(gradientVertical: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(15), booleanSerializer, gradientVertical)
  }

  /**
   * Each call sends the whole list as one value, not just the changed entries.
   */
  override fun gradientColorsArgb(gradientColorsArgb: List<Int>) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(16), intListSerializer, gradientColorsArgb)
  }

  override fun gradientStops(gradientStops: List<Float>) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(17), floatListSerializer, gradientStops)
  }

  override fun gradientDirection(gradientDirection: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(18), intSerializer, gradientDirection)
  }

  override fun cornerTopStartDp(cornerTopStartDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(19), intSerializer, cornerTopStartDp)
  }

  override fun cornerTopEndDp(cornerTopEndDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(20), intSerializer, cornerTopEndDp)
  }

  override fun cornerBottomStartDp(cornerBottomStartDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(21), intSerializer, cornerBottomStartDp)
  }

  override fun cornerBottomEndDp(cornerBottomEndDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(22), intSerializer, cornerBottomEndDp)
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      14 -> {
        if (onClick != null) {
          // Click events carry no arguments; with no callback set, the event is dropped rather
          // than reported as unknown.
          onClick!!()
        }
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    // Delegates to the children, passing this box as their parent.
    children.depthFirstWalk(this, visitor)
  }

  /**
   * Built once per instance from the adapter's serializers module and reused by every setter call;
   * they are initialized after the init block, which does not use them.
   */
  private val intSerializer = guestAdapter.json.serializersModule.serializer<Int>()
  private val booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
  private val intListSerializer = guestAdapter.json.serializersModule.serializer<List<Int>>()
  private val floatListSerializer = guestAdapter.json.serializersModule.serializer<List<Float>>()
}
