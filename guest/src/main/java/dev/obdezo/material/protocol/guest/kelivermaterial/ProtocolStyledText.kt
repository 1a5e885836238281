/*
 * Mirrors a styled-text widget on the guest side by turning each setter call into a property
 * change on the shared GuestProtocolAdapter. Each change is addressed by this instance's id,
 * widget tag 5 and a per-property tag from 1 to 14. Nothing is stored locally: each call appends a
 * change at once, so calling the same setter twice with an unchanged value appends two changes.
 * The widget defines no events and has no children, so every incoming event is reported as a
 * mismatch and walks visit nothing.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.StyledText
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolStyledText(
  guestAdapter: GuestProtocolAdapter,
  mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, StyledText<Unit> {
  private val guestAdapter: GuestProtocolAdapter = guestAdapter

  private val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  /**
   * Taken from the adapter once at construction, so every change this instance appends carries the
   * same id.
   */
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  /**
   * Fixed tag sent with every property change so the receiving side can tell which widget type the
   * property tags belong to.
   */
  public override val tag: WidgetTag
    get() = WidgetTag(5)

  /**
   * Write-only: reading throws AssertionError, and each assignment is handed to the adapter as a
   * modifier change for this id.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Serializers are looked up once from the adapter's Json serializersModule when the instance is
   * built, then reused by every setter of the matching type.
   */
  private val stringSerializer: KSerializer<String> = guestAdapter.json.serializersModule.serializer<String>()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer<Int>()

  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer<Boolean>()

  /**
   * The property tag numbers, not the method names, identify each property in the change, so
   * renumbering a setter changes what the other side receives.
   */
  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(1),
        serializer = stringSerializer,
        value = text,
    )
  }

  public override fun fontSize(fontSize: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(2),
        serializer = intSerializer,
        value = fontSize,
    )
  }

  public override fun bold(bold: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(3),
        serializer = booleanSerializer,
        value = bold,
    )
  }

  public override fun colorArgb(colorArgb: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(4),
        serializer = intSerializer,
        value = colorArgb,
    )
  }

  public override fun align(align: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(5),
        serializer = intSerializer,
        value = align,
    )
  }

  public override fun maxLines(maxLines: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(6),
        serializer = intSerializer,
        value = maxLines,
    )
  }

  public override fun overflow(overflow: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(7),
        serializer = intSerializer,
        value = overflow,
    )
  }

  public override fun lineHeightSp(lineHeightSp: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(8),
        serializer = intSerializer,
        value = lineHeightSp,
    )
  }

  /**
   * The value is passed through as a plain Int under tag 9, with no scaling or conversion done
   * here.
   */
  public override fun letterSpacingX100(letterSpacingX100: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(9),
        serializer = intSerializer,
        value = letterSpacingX100,
    )
  }

  public override fun italic(italic: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(10),
        serializer = booleanSerializer,
        value = italic,
    )
  }

  public override fun underline(underline: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(11),
        serializer = booleanSerializer,
        value = underline,
    )
  }

  public override fun strikethrough(strikethrough: Boolean) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(12),
        serializer = booleanSerializer,
        value = strikethrough,
    )
  }

  public override fun weight(weight: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(13),
        serializer = intSerializer,
        value = weight,
    )
  }

  public override fun colorRole(colorRole: Int) {
    guestAdapter.appendPropertyChange(
        id = id,
        widgetTag = tag,
        propertyTag = PropertyTag(14),
        serializer = intSerializer,
        value = colorRole,
    )
  }

  /**
   * No event tag is handled, so every incoming event, whatever its tag, goes to the mismatch
   * handler along with this widget's tag.
   */
  override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)

    }
  }

  /**
   * Empty because this widget has no children to visit.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor): Unit {
  }
}
