/*
 * Binds one StyledText widget to the host side of the protocol. apply matches each incoming change
 * by property tag, casts the value to the type that tag expects, and forwards it to the matching
 * widget setter. The widget is held only until detach, after which both widget and apply throw.
 * The node has no child slots, so any children request goes to the mismatch handler of the owning
 * StyledTextHostProtocol.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.StyledText
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class StyledTextProtocolNode<W>(
  id: Id,
  widget: StyledText<W>,
  private val protocol: StyledTextHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  /**
   * Nullable so that detach can drop the widget. Every read goes through error("detached"), which
   * throws IllegalStateException once the field is null.
   */
  private var _widget: StyledText<W>? = widget

  override val widgetTag get() = WidgetTag(5)

  override val widgetName get() = "StyledText"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // This is read before the tag is matched, so after detach even an unknown tag throws instead
    // of reaching the mismatch handler.
    val widget = _widget ?: error("detached")
    when (change.tag) {
      PropertyTag(1) -> {
        // The cast assumes the value was decoded with the type this tag expects, and a mismatched
        // value throws ClassCastException. Only tag 1 carries a String. Tags 3, 10, 11 and 12
        // carry Boolean and the rest carry Int, so a change with tag 3 and value true calls
        // bold(true).
        val value = change.value as String
        widget.text(
          text = value,
        )
      }
      PropertyTag(2) -> {
        val value = change.value as Int
        widget.fontSize(
          fontSize = value,
        )
      }
      PropertyTag(3) -> {
        val value = change.value as Boolean
        widget.bold(
          bold = value,
        )
      }
      PropertyTag(4) -> {
        val value = change.value as Int
        widget.colorArgb(
          colorArgb = value,
        )
      }
      PropertyTag(5) -> {
        val value = change.value as Int
        widget.align(
          align = value,
        )
      }
      PropertyTag(6) -> {
        val value = change.value as Int
        widget.maxLines(
          maxLines = value,
        )
      }
      PropertyTag(7) -> {
        val value = change.value as Int
        widget.overflow(
          overflow = value,
        )
      }
      PropertyTag(8) -> {
        val value = change.value as Int
        widget.lineHeightSp(
          lineHeightSp = value,
        )
      }
      PropertyTag(9) -> {
        val value = change.value as Int
        widget.letterSpacingX100(
          letterSpacingX100 = value,
        )
      }
      PropertyTag(10) -> {
        val value = change.value as Boolean
        widget.italic(
          italic = value,
        )
      }
      PropertyTag(11) -> {
        val value = change.value as Boolean
        widget.underline(
          underline = value,
        )
      }
      PropertyTag(12) -> {
        val value = change.value as Boolean
        widget.strikethrough(
          strikethrough = value,
        )
      }
      PropertyTag(13) -> {
        val value = change.value as Int
        widget.weight(
          weight = value,
        )
      }
      PropertyTag(14) -> {
        val value = change.value as Int
        widget.colorRole(
          colorRole = value,
        )
      }
      else -> {
        // An unknown tag such as 15 is reported as onUnknownProperty(WidgetTag(5),
        // PropertyTag(15)), and no setter is called.
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
