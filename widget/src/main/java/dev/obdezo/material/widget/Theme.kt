/*
 * Declares a themed container widget: its children sit in content, while separate setters take a
 * dark-mode flag and each named color role as an Int.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Theme<W> : Widget<W> {
  val content: Widget.Children<W>
  fun dark(dark: Boolean)
  /**
   * Each color role has its own setter taking one Int, so roles are set one call at a time.
   */
  fun primaryArgb(primaryArgb: Int)
  fun onPrimaryArgb(onPrimaryArgb: Int)
  fun secondaryArgb(secondaryArgb: Int)
  fun onSecondaryArgb(onSecondaryArgb: Int)
  fun surfaceArgb(surfaceArgb: Int)
  fun onSurfaceArgb(onSurfaceArgb: Int)
  fun surfaceVariantArgb(surfaceVariantArgb: Int)
  fun onSurfaceVariantArgb(onSurfaceVariantArgb: Int)
  fun backgroundArgb(backgroundArgb: Int)
  fun onBackgroundArgb(onBackgroundArgb: Int)
  fun errorArgb(errorArgb: Int)
  fun outlineArgb(outlineArgb: Int)
}
