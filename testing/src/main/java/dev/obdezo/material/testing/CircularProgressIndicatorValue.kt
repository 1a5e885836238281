/*
 * Describes a circular progress indicator as a plain test value holding a modifier and a progress
 * number. Equality, hashing and both string forms use just these two fields, since there are no
 * children or callbacks. toWidget copies them onto a freshly created indicator from the material
 * factory, so a test can build a live widget from an expected value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.CircularProgressIndicator
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class CircularProgressIndicatorValue(
  override val modifier: Modifier = Modifier,
  val progress: Float = -1F,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  override fun equals(other: Any?) = other is CircularProgressIndicatorValue &&
      other.modifier == modifier &&
      other.progress == progress

  override fun hashCode(): Int {
    // Hashes the same two fields that equals compares, so equal values hash alike.
    return listOf(modifier, progress)
        .hashCode()
  }

  override fun toString() = "CircularProgressIndicatorValue(modifier=$modifier, progress=$progress)"

  override fun toDebugString() = buildString {
    append("CircularProgressIndicator")
    // With the default this prints "CircularProgressIndicator(", "  progress = -1.0", then ")" on
    // separate lines.
    append(
        """
        |(
        |  progress = $progress
        |""".trimMargin(),
    )
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException unless the system is a ObdezoMaterialWidgetFactoryOwner.
    return (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.CircularProgressIndicator().apply {
      // Progress is passed on exactly as stored, including the -1F default.
      progress(progress)
      this.modifier = this@CircularProgressIndicatorValue.modifier
    }
  }
}
