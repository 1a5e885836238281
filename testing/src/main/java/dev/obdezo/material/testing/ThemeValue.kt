/*
 * Describes a Theme widget as plain immutable data for tests: a dark flag, twelve color integers,
 * a modifier and a list of child values. Equality, hashing and toString cover every field, so two
 * values built the same way compare equal. toDebugString prints a readable tree that leaves out
 * the modifier. toWidget builds a live widget from the value through a material-capable
 * WidgetSystem and converts each child the same way.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.Theme
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Every color defaults to 0 and dark defaults to false. A value built with no arguments therefore
 * equals any other value that keeps all colors at 0, has the same modifier and has no content.
 */
public class ThemeValue(
  override val modifier: Modifier = Modifier,
  public val dark: Boolean = false,
  public val primaryArgb: Int = 0,
  public val onPrimaryArgb: Int = 0,
  public val secondaryArgb: Int = 0,
  public val onSecondaryArgb: Int = 0,
  public val surfaceArgb: Int = 0,
  public val onSurfaceArgb: Int = 0,
  public val surfaceVariantArgb: Int = 0,
  public val onSurfaceVariantArgb: Int = 0,
  public val backgroundArgb: Int = 0,
  public val onBackgroundArgb: Int = 0,
  public val errorArgb: Int = 0,
  public val outlineArgb: Int = 0,
  public val content: List<WidgetValue> = emptyList(),
) : WidgetValue {
  /**
   * Exposes content as the only child list, and toDebugString reads it back as childrenLists[0],
   * so the two must stay in step.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(content)

  override fun equals(other: Any?): Boolean = other is ThemeValue &&
    other.modifier == modifier &&
    other.dark == dark &&
    other.primaryArgb == primaryArgb &&
    other.onPrimaryArgb == onPrimaryArgb &&
    other.secondaryArgb == secondaryArgb &&
    other.onSecondaryArgb == onSecondaryArgb &&
    other.surfaceArgb == surfaceArgb &&
    other.onSurfaceArgb == onSurfaceArgb &&
    other.surfaceVariantArgb == surfaceVariantArgb &&
    other.onSurfaceVariantArgb == onSurfaceVariantArgb &&
    other.backgroundArgb == backgroundArgb &&
    other.onBackgroundArgb == onBackgroundArgb &&
    other.errorArgb == errorArgb &&
    other.outlineArgb == outlineArgb &&
    other.content == content

  /**
   * Hashes exactly the fields that equals compares by wrapping them in a List, so equal values
   * always hash equally; any new field must be added to both.
   */
  override fun hashCode(): Int = listOf(
    modifier,
    dark,
    primaryArgb,
    onPrimaryArgb,
    secondaryArgb,
    onSecondaryArgb,
    surfaceArgb,
    onSurfaceArgb,
    surfaceVariantArgb,
    onSurfaceVariantArgb,
    backgroundArgb,
    onBackgroundArgb,
    errorArgb,
    outlineArgb,
    content,
  ).hashCode()

  override fun toString(): String = "ThemeValue(modifier=$modifier, dark=$dark, primaryArgb=$primaryArgb, " +
    "onPrimaryArgb=$onPrimaryArgb, secondaryArgb=$secondaryArgb, onSecondaryArgb=$onSecondaryArgb, " +
    "surfaceArgb=$surfaceArgb, onSurfaceArgb=$onSurfaceArgb, surfaceVariantArgb=$surfaceVariantArgb, " +
    "onSurfaceVariantArgb=$onSurfaceVariantArgb, backgroundArgb=$backgroundArgb, " +
    "onBackgroundArgb=$onBackgroundArgb, errorArgb=$errorArgb, outlineArgb=$outlineArgb, content=$content)"

  /**
   * Example with no content: the output starts with Theme(, then has one line per field such as '
   * dark = false, ', then ends with ) { }. The last margin line trims to an empty line, so the
   * closing parenthesis starts its own line.
   */
  override public fun toDebugString(): String = buildString {
    append("Theme")
    append(
      """
        |(
        |  dark = $dark, 
        |  primaryArgb = $primaryArgb, 
        |  onPrimaryArgb = $onPrimaryArgb, 
        |  secondaryArgb = $secondaryArgb, 
        |  onSecondaryArgb = $onSecondaryArgb, 
        |  surfaceArgb = $surfaceArgb, 
        |  onSurfaceArgb = $onSurfaceArgb, 
        |  surfaceVariantArgb = $surfaceVariantArgb, 
        |  onSurfaceVariantArgb = $onSurfaceVariantArgb, 
        |  backgroundArgb = $backgroundArgb, 
        |  onBackgroundArgb = $onBackgroundArgb, 
        |  errorArgb = $errorArgb, 
        |  outlineArgb = $outlineArgb
        |""".trimMargin(),
    )
    append(")")
    append(" {")
    // With children, each child is rendered and indented two spaces, and a closing } follows on a
    // new line. With none, the braces stay together as { }.
    if (childrenLists[0].isNotEmpty()) {
      appendLine()
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  override public fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException unless the system owns the material factory. The smart cast is
    // what makes obdezoMaterial reachable below.
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    // Setters run in field order and the modifier is assigned after them, all inside apply, so the
    // returned widget is already configured.
    return widgetSystem.obdezoMaterial.Theme().apply {
      dark(this@ThemeValue.dark)
      primaryArgb(this@ThemeValue.primaryArgb)
      onPrimaryArgb(this@ThemeValue.onPrimaryArgb)
      secondaryArgb(this@ThemeValue.secondaryArgb)
      onSecondaryArgb(this@ThemeValue.onSecondaryArgb)
      surfaceArgb(this@ThemeValue.surfaceArgb)
      onSurfaceArgb(this@ThemeValue.onSurfaceArgb)
      surfaceVariantArgb(this@ThemeValue.surfaceVariantArgb)
      onSurfaceVariantArgb(this@ThemeValue.onSurfaceVariantArgb)
      backgroundArgb(this@ThemeValue.backgroundArgb)
      onBackgroundArgb(this@ThemeValue.onBackgroundArgb)
      errorArgb(this@ThemeValue.errorArgb)
      outlineArgb(this@ThemeValue.outlineArgb)
      this.modifier = this@ThemeValue.modifier
      // Each child is converted with the same widgetSystem, so nested values recurse, and it is
      // inserted at its own index, which keeps the list order.
      this@ThemeValue.content.forEachIndexed { index, child ->
        content.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
