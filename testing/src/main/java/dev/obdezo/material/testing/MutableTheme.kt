/*
 * Collects a theme's dark flag and twelve ARGB color ints through separate setters, plus a
 * modifier and a list of child widgets, and turns them into an immutable ThemeValue whenever value
 * is read. The setters only store what they are given; nothing is checked until value is built.
 * Each read of value builds a new snapshot, so children added after one read show up in the next.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Theme
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableTheme : Theme<WidgetValue> {
  override var modifier: Modifier = Modifier
  /**
   * Each field starts as null to mean "not yet set"; calling the same setter again overwrites the
   * earlier value, so only the last call counts.
   */
  private var dark: Boolean? = null
  private var primaryArgb: Int? = null
  private var onPrimaryArgb: Int? = null
  private var secondaryArgb: Int? = null
  private var onSecondaryArgb: Int? = null
  private var surfaceArgb: Int? = null
  private var onSurfaceArgb: Int? = null
  private var surfaceVariantArgb: Int? = null
  private var onSurfaceVariantArgb: Int? = null
  private var backgroundArgb: Int? = null
  private var onBackgroundArgb: Int? = null
  private var errorArgb: Int? = null
  private var outlineArgb: Int? = null

  override fun dark(dark: Boolean) {
    this.dark = dark
  }

  override fun primaryArgb(primaryArgb: Int) {
    this.primaryArgb = primaryArgb
  }

  override fun onPrimaryArgb(onPrimaryArgb: Int) {
    this.onPrimaryArgb = onPrimaryArgb
  }

  override fun secondaryArgb(secondaryArgb: Int) {
    this.secondaryArgb = secondaryArgb
  }

  override fun onSecondaryArgb(onSecondaryArgb: Int) {
    this.onSecondaryArgb = onSecondaryArgb
  }

  override fun surfaceArgb(surfaceArgb: Int) {
    this.surfaceArgb = surfaceArgb
  }

  override fun onSurfaceArgb(onSurfaceArgb: Int) {
    this.onSurfaceArgb = onSurfaceArgb
  }

  override fun surfaceVariantArgb(surfaceVariantArgb: Int) {
    this.surfaceVariantArgb = surfaceVariantArgb
  }

  override fun onSurfaceVariantArgb(onSurfaceVariantArgb: Int) {
    this.onSurfaceVariantArgb = onSurfaceVariantArgb
  }

  override fun backgroundArgb(backgroundArgb: Int) {
    this.backgroundArgb = backgroundArgb
  }

  override fun onBackgroundArgb(onBackgroundArgb: Int) {
    this.onBackgroundArgb = onBackgroundArgb
  }

  override fun errorArgb(errorArgb: Int) {
    this.errorArgb = errorArgb
  }

  override fun outlineArgb(outlineArgb: Int) {
    this.outlineArgb = outlineArgb
  }

  /**
   * All thirteen nullable fields are unwrapped with !!, so reading value throws
   * NullPointerException until dark and all twelve color setters have each run at least once, in
   * any order.
   */
  override val value: WidgetValue get() = ThemeValue(
    modifier = modifier,
    dark = dark!!,
    primaryArgb = primaryArgb!!,
    onPrimaryArgb = onPrimaryArgb!!,
    secondaryArgb = secondaryArgb!!,
    onSecondaryArgb = onSecondaryArgb!!,
    surfaceArgb = surfaceArgb!!,
    onSurfaceArgb = onSurfaceArgb!!,
    surfaceVariantArgb = surfaceVariantArgb!!,
    onSurfaceVariantArgb = onSurfaceVariantArgb!!,
    backgroundArgb = backgroundArgb!!,
    onBackgroundArgb = onBackgroundArgb!!,
    errorArgb = errorArgb!!,
    outlineArgb = outlineArgb!!,
    content = content.map { it.value },
  )

  /**
   * Child widgets in insertion order; value maps each one to the value it reports at the moment
   * this theme's value is read.
   */
  override val content: MutableListChildren<WidgetValue> = MutableListChildren()
}
