/*
 * Mirrors a theme widget on the guest side: each property call becomes a change record queued on
 * the shared GuestProtocolAdapter, and nothing is drawn here. Every record carries this instance's
 * id and WidgetTag 57, which lets the adapter match it to the right widget. Child widgets are
 * tracked through a ProtocolWidgetChildren under ChildrenTag 14. Serializers are looked up once at
 * construction and reused, and events are not handled but passed to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Theme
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
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolTheme(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Theme<Unit> {
  /**
   * Drawn from the adapter once at construction. It is declared above content because Kotlin
   * initializes properties in declaration order, and content captures this id when it is built.
   */
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(57)

  /**
   * Starts at -1, and nothing in this class reads or changes it.
   */
  override var removeIndex: Int = -1

  override val content: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(14), guestAdapter)

  /**
   * Write-only: reading it throws AssertionError because the guest keeps no copy of the modifier,
   * and each assignment only queues a modifier change for this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val booleanSerializer: KSerializer<Boolean>

  private val intSerializer: KSerializer<Int>

  /**
   * Runs after the property initializers above it and resolves each serializer once from the
   * adapter's Json module, so every setter call reuses the same instance.
   */
  init {
    booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
    intSerializer = guestAdapter.json.serializersModule.serializer<Int>()
  }

  override public fun dark(dark: Boolean) {
    // PropertyTag 1 to 13 give
    // each property its own number. Reusing or swapping a number would send one property's value
    // under another's tag.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, dark)
  }

  /**
   * For example, primaryArgb(5) queues the value 5 for this id under WidgetTag 57 and PropertyTag
   * 2, encoded with intSerializer.
   */
  override public fun primaryArgb(primaryArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), intSerializer,
        primaryArgb)
  }

  override public fun onPrimaryArgb(onPrimaryArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer,
        onPrimaryArgb)
  }

  override public fun secondaryArgb(secondaryArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer,
        secondaryArgb)
  }

  override public fun onSecondaryArgb(onSecondaryArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer,
        onSecondaryArgb)
  }

  override public fun surfaceArgb(surfaceArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer, surfaceArgb)
  }

  override public fun onSurfaceArgb(onSurfaceArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), intSerializer,
        onSurfaceArgb)
  }

  override public fun surfaceVariantArgb(surfaceVariantArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), intSerializer,
        surfaceVariantArgb)
  }

  override public fun onSurfaceVariantArgb(onSurfaceVariantArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), intSerializer,
        onSurfaceVariantArgb)
  }

  override public fun backgroundArgb(backgroundArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(10), intSerializer,
        backgroundArgb)
  }

  override public fun onBackgroundArgb(onBackgroundArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(11), intSerializer,
        onBackgroundArgb)
  }

  override public fun errorArgb(errorArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(12), intSerializer, errorArgb)
  }

  override public fun outlineArgb(outlineArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(13), intSerializer,
        outlineArgb)
  }

  /**
   * Theme handles no events, so any event that reaches it goes to the mismatch handler with the
   * widget tag and the event tag, and it is not dispatched.
   */
  public override fun sendEvent(event: Event) {
    mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Hands the walk to content, passing this theme along with the visitor.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    content.depthFirstWalk(this, visitor)
  }
}
