/*
 * Records an animated border's state on the guest side under widget tag 60. Seven setters send Int
 * properties, colorsArgb sends a list, and onClick sends only whether a click handler exists. The
 * border also owns a children slot under ChildrenTag(10) that shares its id and adapter, and
 * depthFirstWalk hands visitors to that slot. Click events come back through sendEvent under tag
 * 7, the same number as the onClick property.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AnimatedBorder
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@RedwoodCodegenApi
public class ProtocolAnimatedBorder(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, AnimatedBorder<Unit> {
  /**
   * Must be assigned before children is built, because children reads it and properties initialize
   * in declaration order.
   */
  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  /**
   * Children added here are recorded under tag 10 for this border's id, through the same adapter.
   */
  public override val children: ProtocolWidgetChildren = ProtocolWidgetChildren(
    id,
    ChildrenTag(10),
    guestAdapter,
  )

  /**
   * Reading throws AssertionError; each assignment sends the full modifier to the adapter.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * intSerializer encodes every Int property here: dp sizes, ARGB colors, durationMs and effect.
   * intListSerializer is used only for colorsArgb.
   */
  private val intSerializer: KSerializer<Int>

  private val intListSerializer: KSerializer<List<Int>>

  /**
   * Both serializers are created once per border and reused for every setter call.
   */
  init {
    intSerializer = Int.serializer()
    intListSerializer = ListSerializer(Int.serializer())
  }

  public override val tag: WidgetTag
    get() = WidgetTag(60)

  private var onClick: (() -> Unit)? = null
  private var onClickFirstSet: Boolean = true

  /**
   * Every Int setter sends its value on each call with no check for repeats. Property numbers run
   * 1 to 6, then 8 for effect, because 7 belongs to onClick.
   */
  public override fun cornerRadiusDp(cornerRadiusDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, cornerRadiusDp)
  }

  public override fun strokeWidthDp(strokeWidthDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), intSerializer, strokeWidthDp)
  }

  public override fun baseColorArgb(baseColorArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, baseColorArgb)
  }

  public override fun cometColorArgb(cometColorArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, cometColorArgb)
  }

  public override fun durationMs(durationMs: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, durationMs)
  }

  public override fun segmentLenDp(segmentLenDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, segmentLenDp)
  }

  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // The first call always sends a flag; after that, only a switch between null and non-null
    // does. For example, onClick(f) sends true, onClick(g) sends nothing and keeps g, and
    // onClick(null) sends false.
    if (onClickSet != (this.onClick != null) || this.onClickFirstSet) {
      this.onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), onClickSet)
    }
    // Kept even when no change was sent, so click events reach the newest handler.
    this.onClick = onClick
  }

  public override fun effect(effect: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), intSerializer, effect)
  }

  /**
   * The whole list is sent on each call; an empty list is sent as an empty list, not skipped.
   */
  public override fun colorsArgb(colorsArgb: List<Int>) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), intListSerializer, colorsArgb)
  }

  /**
   * A click that arrives while onClick is null is ignored. Any tag other than 7 goes to the
   * mismatch handler together with this widget's tag.
   */
  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      7 -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * Hands the walk to the children slot together with this border, so the visitor reaches every
   * child recorded under tag 10.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
