/*
 * Test double for a bottom sheet that keeps the last visible flag, dismiss callback and padding
 * passed to its setters, plus a live child list, and builds a BottomSheetValue from them only when
 * value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.BottomSheet
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableBottomSheet : BottomSheet<WidgetValue> {
  override public var modifier: Modifier = Modifier

  /**
   * Null until visible() is called, which the value getter's !! relies on.
   */
  private var visible: Boolean? = null

  private var onDismiss: (() -> Unit)? = null

  private var contentPaddingDp: Int? = null

  /**
   * Children stay live widget objects here and are turned into values only when the sheet's value
   * is read.
   */
  override public val children: MutableListChildren<WidgetValue> = MutableListChildren<WidgetValue>()

  override public fun visible(visible: Boolean) {
    this.visible = visible
  }

  override public fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }

  override public fun contentPaddingDp(contentPaddingDp: Int) {
    this.contentPaddingDp = contentPaddingDp
  }

  /**
   * visible and contentPaddingDp must be set first or !! throws NullPointerException. onDismiss
   * may stay null. Children are snapshotted recursively on every call.
   */
  override public val value: WidgetValue get() = BottomSheetValue(
    modifier = this.modifier,
    visible = this.visible!!,
    onDismiss = this.onDismiss,
    contentPaddingDp = this.contentPaddingDp!!,
    children = this.children.map { child -> child.value },
  )
}
