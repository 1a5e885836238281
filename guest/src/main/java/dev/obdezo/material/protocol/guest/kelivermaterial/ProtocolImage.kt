/*
 * Presents an Image to guest code. The URL is appended to the GuestProtocolAdapter as property 1.
 * The click handler stays in this object, and only its presence is sent as property 2. An event
 * with tag 2 invokes that handler, and any other tag goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Image
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidget.ChildrenVisitor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolImage(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    Image<Unit> {
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(3)

  /**
   * This is the handler that sendEvent runs; the adapter receives only whether it is non-null.
   */
  private var onClick: (() -> Unit)? = null

  /**
   * This flag is true until the first onClick call, so that call always sends its Boolean.
   */
  private var onClickFirstSet: Boolean = true

  private val stringSerializer: KSerializer<String> =
      guestAdapter.json.serializersModule.serializer()

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun url(url: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, url)
  }

  /**
   * A change is sent when the handler goes from null to non-null or back. Example: set a lambda
   * and then set null, and true and then false are appended; replacing one lambda with another
   * appends nothing.
   */
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), onClickSet)
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event): Unit = when (event.tag) {
    // A null handler yields Unit, so a click that arrives after the handler was cleared is
    // ignored.
    EventTag(2) -> onClick?.invoke() ?: Unit

    else -> mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * An image has no children, so there is nothing for the visitor to visit.
   */
  override fun depthFirstWalk(visitor: ChildrenVisitor) {
  }
}
