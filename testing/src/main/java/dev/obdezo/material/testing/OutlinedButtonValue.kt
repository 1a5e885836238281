/*
 * Holds the expected state of an outlined button as a plain value for tests, with no children.
 * equals, hashCode and toString cover the modifier and the eight display fields, so two values
 * match when those agree, whatever their click handlers are. toDebugString lists the display
 * fields over several lines. toWidget builds a live button through the material factory owner and
 * copies every field onto it, the click handler included.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.OutlinedButton
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class OutlinedButtonValue(
    override val modifier: Modifier = Modifier,
    val text: String,
    val enabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
    val iconUrl: String = "",
    val iconSizeDp: Int = 18,
    val containerArgb: Int = 0,
    val contentArgb: Int = 0,
    val borderArgb: Int = 0,
    val cornerRadiusDp: Int = 0,
) : WidgetValue {
    /**
     * A button has no child slots, so this is an empty list.
     */
    override val childrenLists: List<List<WidgetValue>>
        get() = listOf()

    // onClick is left out of equality, hashing and the string forms.
    override fun equals(other: Any?): Boolean = other is OutlinedButtonValue &&
        other.modifier == modifier &&
        other.text == text &&
        other.enabled == enabled &&
        other.iconUrl == iconUrl &&
        other.iconSizeDp == iconSizeDp &&
        other.containerArgb == containerArgb &&
        other.contentArgb == contentArgb &&
        other.borderArgb == borderArgb &&
        other.cornerRadiusDp == cornerRadiusDp

    /**
     * Hashes exactly the fields that equals compares, so equal values always hash alike, and
     * leaving onClick out keeps that true.
     */
    override fun hashCode(): Int = listOf(
        modifier,
        text,
        enabled,
        iconUrl,
        iconSizeDp,
        containerArgb,
        contentArgb,
        borderArgb,
        cornerRadiusDp,
    ).hashCode()

    override fun toString(): String =
        "OutlinedButtonValue(modifier=$modifier, text=$text, enabled=$enabled, iconUrl=$iconUrl, " +
            "iconSizeDp=$iconSizeDp, containerArgb=$containerArgb, contentArgb=$contentArgb, " +
            "borderArgb=$borderArgb, cornerRadiusDp=$cornerRadiusDp)"

    /**
     * The modifier is left out of this listing, so two values that differ only in modifier print
     * the same debug text.
     */
    override fun toDebugString(): String {
        return buildString {
            append("OutlinedButton")
            append(
                """(
  text = $text, 
  enabled = $enabled, 
  iconUrl = $iconUrl, 
  iconSizeDp = $iconSizeDp, 
  containerArgb = $containerArgb, 
  contentArgb = $contentArgb, 
  borderArgb = $borderArgb, 
  cornerRadiusDp = $cornerRadiusDp
)""".trimMargin()
            )
        }
    }

    /**
     * Each field goes through its setter call before the modifier is assigned last, and a null
     * onClick is passed through as it is.
     */
    override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
        // Throws ClassCastException if the widget system is not a
        // ObdezoMaterialWidgetFactoryOwner.
        widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
        return widgetSystem.obdezoMaterial.OutlinedButton().apply {
            this.text(this@OutlinedButtonValue.text)
            this.enabled(this@OutlinedButtonValue.enabled)
            this.onClick(this@OutlinedButtonValue.onClick)
            this.iconUrl(this@OutlinedButtonValue.iconUrl)
            this.iconSizeDp(this@OutlinedButtonValue.iconSizeDp)
            this.containerArgb(this@OutlinedButtonValue.containerArgb)
            this.contentArgb(this@OutlinedButtonValue.contentArgb)
            this.borderArgb(this@OutlinedButtonValue.borderArgb)
            this.cornerRadiusDp(this@OutlinedButtonValue.cornerRadiusDp)

            modifier = this@OutlinedButtonValue.modifier
        }
    }
}
