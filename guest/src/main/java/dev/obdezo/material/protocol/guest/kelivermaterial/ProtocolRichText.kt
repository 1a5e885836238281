/*
 * Mirrors a rich-text widget on the guest side by turning each property setter into a serialized
 * property change. Each change is recorded with the guest adapter under this widget's id and
 * widget tag, with every property under its own property tag. Modifier writes are forwarded the
 * same way, while reading the modifier throws. The widget has no children and declares no events,
 * so any incoming event goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextSpan
import dev.obdezo.material.widget.RichText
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
public class ProtocolRichText(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    RichText<Unit> {
  /**
   * Taken from the adapter once at construction, so every change this instance records shares one
   * id.
   */
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(59)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override var removeIndex: Int = -1

  /**
   * Each call passes the whole span list to the adapter, encoded with the list serializer.
   */
  public override fun spans(spans: List<TextSpan>) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(1), spansSerializer, spans)

  public override fun fontSize(fontSize: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(2), intSerializer, fontSize)

  public override fun bold(bold: Boolean) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(3), booleanSerializer, bold)

  public override fun align(align: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(4), intSerializer, align)

  public override fun lineHeightSp(lineHeightSp: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(5), intSerializer, lineHeightSp)

  public override fun maxLines(maxLines: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(6), intSerializer, maxLines)

  public override fun colorArgb(colorArgb: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(7), intSerializer, colorArgb)

  public override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * No children slots exist, so there is nothing for the visitor to reach.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}

  /**
   * Serializers are resolved once from the adapter's JSON module when the instance is built, and
   * every setter call reuses them.
   */
  private val spansSerializer: KSerializer<List<TextSpan>> = guestAdapter.json.serializersModule
      .serializer()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule
      .serializer()
}
