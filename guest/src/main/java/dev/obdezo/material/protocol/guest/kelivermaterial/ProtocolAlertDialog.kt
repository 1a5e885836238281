/*
 * Records an alert dialog's state on the guest side. Each setter turns its argument into a
 * property change on the guest adapter, keyed by this widget's id and tag 35. Incoming events are
 * routed back to the confirm or dismiss callbacks held here. The callbacks themselves never cross
 * the wire; only whether each one is set does, and sendEvent uses the same numbers, 5 and 6, as
 * their property tags.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AlertDialog
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

@RedwoodCodegenApi
public class ProtocolAlertDialog(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, AlertDialog<Unit> {
  /**
   * Taken from the adapter once at construction; every property and modifier change this dialog
   * sends carries it.
   */
  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  /**
   * Reading throws AssertionError. Each assignment forwards the whole modifier to the adapter
   * without comparing it to the previous one.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val stringSerializer: KSerializer<String>

  /**
   * Built once per dialog and reused by all four string setters.
   */
  init {
    stringSerializer = String.serializer()
  }

  /**
   * This number identifies the alert dialog kind in every property change, and sendEvent also
   * passes it to the mismatch handler.
   */
  public override val tag: WidgetTag
    get() = WidgetTag(35)

  private var onConfirm: (() -> Unit)? = null
  /**
   * True until the first onConfirm call, so that call always sends a flag, even when it passes
   * null.
   */
  private var onConfirmFirstSet: Boolean = true

  private var onDismiss: (() -> Unit)? = null
  private var onDismissFirstSet: Boolean = true

  /**
   * Each string setter sends its value on every call, even if it equals the last one; properties 1
   * to 4 are title, text, confirmText and dismissText.
   */
  public override fun title(title: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, title)
  }

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), stringSerializer, text)
  }

  public override fun confirmText(confirmText: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), stringSerializer, confirmText)
  }

  public override fun dismissText(dismissText: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), stringSerializer, dismissText)
  }

  public override fun onConfirm(onConfirm: (() -> Unit)?) {
    val onConfirmSet = onConfirm != null
    // A flag is sent only on the first call or when the callback switches between null and
    // non-null. For example, onConfirm(a) sends true, onConfirm(b) sends nothing but still
    // replaces a, and onConfirm(null) sends false.
    if (onConfirmSet != (this.onConfirm != null) || this.onConfirmFirstSet) {
      this.onConfirmFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), onConfirmSet)
    }
    // Stored even when nothing was sent, so a later confirm event runs the newest lambda.
    this.onConfirm = onConfirm
  }

  public override fun onDismiss(onDismiss: (() -> Unit)?) {
    val onDismissSet = onDismiss != null
    if (onDismissSet != (this.onDismiss != null) || this.onDismissFirstSet) {
      this.onDismissFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), onDismissSet)
    }
    this.onDismiss = onDismiss
  }

  /**
   * An event for a callback that is currently null is dropped without reaching the mismatch
   * handler; only tags other than 5 and 6 are reported.
   */
  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      5 -> onConfirm?.invoke()
      6 -> onDismiss?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * The dialog has no children slot, so there is nothing to visit.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) { }
}
