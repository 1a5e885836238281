/*
 * Describes an alert dialog as a plain value for tests. Equality, hashing and both text renderings
 * use only the modifier and the four strings. toWidget turns the value into a live widget by
 * pushing every field, callbacks included, into a factory-made AlertDialog.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AlertDialog
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class AlertDialogValue(
  override val modifier: Modifier = Modifier,
  val title: String,
  val text: String,
  val confirmText: String = "OK",
  val dismissText: String = "",
  val onConfirm: (() -> Unit)? = null,
  val onDismiss: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf()

  /**
   * The two callbacks are left out, so values that differ only in onConfirm or onDismiss compare
   * equal. hashCode hashes the same five fields, which keeps it consistent with this.
   */
  override fun equals(other: Any?) =
    other is AlertDialogValue &&
      other.modifier == modifier &&
      other.title == title &&
      other.text == text &&
      other.confirmText == confirmText &&
      other.dismissText == dismissText

  override fun hashCode() =
    listOf(modifier, title, text, confirmText, dismissText).hashCode()

  override fun toString() =
    "AlertDialogValue(modifier=$modifier, title=$title, text=$text, confirmText=$confirmText, dismissText=$dismissText)"

  /**
   * Unlike toString, this rendering leaves out the modifier.
   */
  override fun toDebugString() =
    """
    |AlertDialog(
    |  title = $title, 
    |  text = $text, 
    |  confirmText = $confirmText, 
    |  dismissText = $dismissText
    |)
    """.trimMargin()

  override fun <W : Any> toWidget(
    widgetSystem: WidgetSystem<W>,
  ): Widget<W> {
    // Throws ClassCastException when the system is not a ObdezoMaterialWidgetFactoryOwner.
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    val widget = widgetFactoryOwner.obdezoMaterial.AlertDialog()
    widget.title(title)
    widget.text(text)
    widget.confirmText(confirmText)
    widget.dismissText(dismissText)
    widget.onConfirm(onConfirm)
    widget.onDismiss(onDismiss)
    widget.modifier = modifier
    return widget
  }
}
