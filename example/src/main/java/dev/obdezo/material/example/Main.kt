package dev.obdezo.material.example

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import coil3.ImageLoader
import coil3.PlatformContext
import dev.obdezo.material.composeui.ComposeUiObdezoMaterialWidgetSystem
import dev.obdezo.material.modifier.Background
import dev.obdezo.material.modifier.Padding
import dev.obdezo.material.protocol.guest.ObdezoMaterialProtocolWidgetSystemFactory
import dev.obdezo.material.protocol.host.ObdezoMaterialHostProtocol
import dev.obdezo.protocol.Change
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.host.HostProtocolAdapter
import dev.obdezo.widget.compose.ComposeWidgetChildren
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private class PaddingOf(override val allDp: Int) : Padding
private class BackgroundOf(override val colorArgb: Int) : Background

/**
 * The host app's part: a guest builds a screen through the protocol widgets, its changes travel as
 * JSON to the host adapter, which renders them with the Compose UI widgets in a window. Each click,
 * toggle or edit goes back to the guest as an event, and the guest's answer re-renders the screen.
 */
fun main() {
  // The guest: a small screen made of protocol widgets.
  val guestMismatch = object : ProtocolMismatchHandler {
    override fun onUnknownEvent(tag: WidgetTag, eventTag: EventTag) = println("unknown event $eventTag on $tag")
  }
  val guest = GuestProtocolAdapter(Json, ObdezoMaterialProtocolWidgetSystemFactory, guestMismatch)
  val ui = ObdezoMaterialProtocolWidgetSystemFactory.create(guest, guestMismatch)
  var clicks = 0
  val title = ui.obdezoMaterial.Text().apply { text("Clicked 0 times") }
  val status = ui.obdezoMaterial.Text().apply { text("Switch off, text: \"\"") }
  val switch = ui.obdezoMaterial.Switch()
  val field = ui.obdezoMaterial.TextField().apply { placeholder("Type here") }
  fun showStatus(checked: Boolean, text: String) = status.text("Switch ${if (checked) "on" else "off"}, text: \"$text\"")
  var checked = false
  var typed = ""
  switch.onCheckedChange { checked = it; switch.checked(it); showStatus(checked, typed) }
  field.onValueChange { typed = it; field.text(it); showStatus(checked, typed) }
  val button = ui.obdezoMaterial.Button().apply {
    text("Click me")
    onClick { clicks++; title.text("Clicked $clicks times") }
  }
  val card = ui.obdezoMaterial.Card().apply {
    modifier = PaddingOf(8)
    children.insert(0, status.apply { modifier = PaddingOf(16) })
  }
  val column = ui.redwoodLayout.Column().apply {
    modifier = BackgroundOf(0xFFE8EAF6.toInt()) then PaddingOf(16)
    listOf(title, button, switch, field, card).forEachIndexed { index, widget -> children.insert(index, widget) }
  }
  guest.root.insert(0, column)

  // The host: guest changes, as JSON, into the Compose UI widgets; user actions, as JSON, back to the guest.
  val changesSerializer = ListSerializer(Change.serializer())
  val container = ComposeWidgetChildren()
  lateinit var host: HostProtocolAdapter<*>
  fun sync() = host.sendChanges(Json.decodeFromString(changesSerializer, Json.encodeToString(changesSerializer, guest.takeChanges())))
  host = HostProtocolAdapter(
    ObdezoMaterialHostProtocol.Factory.create(Json, object : dev.obdezo.protocol.host.ProtocolMismatchHandler {}),
    container,
    ComposeUiObdezoMaterialWidgetSystem(ImageLoader.Builder(PlatformContext.INSTANCE).build()),
  ) { event ->
    guest.sendEvent(Json.decodeFromString(Event.serializer(), Json.encodeToString(Event.serializer(), event)))
    sync()
  }
  sync()

  application {
    Window(onCloseRequest = ::exitApplication, title = "Obdezo Material example") {
      container.Render()
    }
  }
}
