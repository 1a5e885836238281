/*
 * Drives the material protocol end to end in memory: widgets made from the guest widget system
 * queue changes in guestAdapter, sync encodes them to a JSON string and decodes them into
 * hostAdapter, which builds testing widgets in container, and snapshot reads their values back.
 * Host-side callbacks become Event objects collected in events, and the test hands them to
 * guestAdapter.sendEvent to run the guest lambdas. Both mismatch handlers append to the one
 * mismatches list, so a test sees protocol mismatches from either side in arrival order. Host
 * state changes only after sync or a direct sendChanges call.
 */
package dev.obdezo.material.protocol.host

import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.modifier.Grow
import dev.obdezo.layout.modifier.Margin
import dev.obdezo.layout.testing.ColumnValue
import dev.obdezo.layout.testing.RedwoodLayoutTestingWidgetFactory
import dev.obdezo.lazylayout.testing.RedwoodLazyLayoutTestingWidgetFactory
import dev.obdezo.material.modifier.Background
import dev.obdezo.material.modifier.FillWidth
import dev.obdezo.material.protocol.guest.ObdezoMaterialProtocolWidgetSystemFactory
import dev.obdezo.material.testing.ButtonValue
import dev.obdezo.material.testing.CheckboxValue
import dev.obdezo.material.testing.ObdezoMaterialTestingWidgetFactory
import dev.obdezo.material.testing.TextValue
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.Change
import dev.obdezo.protocol.ChildrenChange
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Create
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.ModifierChange
import dev.obdezo.protocol.ModifierElement
import dev.obdezo.protocol.ModifierTag
import dev.obdezo.protocol.PropertyChange
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.host.HostProtocolAdapter
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.testing.WidgetValue
import dev.obdezo.ui.Dp
import dev.obdezo.widget.MutableListChildren
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import dev.obdezo.protocol.guest.ProtocolMismatchHandler as GuestMismatchHandler

class ObdezoMaterialHostProtocolTest {
  // Guest-side modifiers, equal to any element of their interface with the same values (as the host's are).
  private class TestBackground(override val colorArgb: Int) : Background {
    override fun equals(other: Any?) = other is Background && other.colorArgb == colorArgb
  }
  private object TestFillWidth : FillWidth {
    override fun equals(other: Any?) = other is FillWidth
  }
  private class TestGrow(override val value: Double) : Grow {
    override fun equals(other: Any?) = other is Grow && other.value == value
  }
  private class TestMargin(override val margin: dev.obdezo.ui.Margin) : Margin {
    override fun equals(other: Any?) = other is Margin && other.margin == margin
  }

  /**
   * Holds bare tags and tag pairs alike, so assertions compare it against a mixed list in the
   * order the handlers were called.
   */
  private val mismatches = mutableListOf<Any>()
  private val hostMismatchHandler = object : ProtocolMismatchHandler {
    override fun onUnknownWidget(tag: WidgetTag) { mismatches += tag }
    override fun onUnknownModifier(tag: ModifierTag) { mismatches += tag }
    override fun onUnknownProperty(widgetTag: WidgetTag, propertyTag: PropertyTag) { mismatches += widgetTag to propertyTag }
  }
  private val guestMismatchHandler = object : GuestMismatchHandler {
    override fun onUnknownEvent(tag: WidgetTag, eventTag: EventTag) { mismatches += tag to eventTag }
  }

  private val guestAdapter = GuestProtocolAdapter(Json, ObdezoMaterialProtocolWidgetSystemFactory, guestMismatchHandler)
  private val guest = ObdezoMaterialProtocolWidgetSystemFactory.create(guestAdapter, guestMismatchHandler)

  private val container = MutableListChildren<WidgetValue>()
  private val events = mutableListOf<Event>()
  /**
   * The trailing lambda records each event the host raises instead of delivering it, so the test
   * can assert on the events before replaying them into the guest.
   */
  private val hostAdapter = HostProtocolAdapter(
    ObdezoMaterialHostProtocol.Factory.create(Json, hostMismatchHandler),
    container,
    ObdezoMaterialWidgetSystem(
      ObdezoMaterialTestingWidgetFactory(),
      RedwoodLayoutTestingWidgetFactory(),
      RedwoodLazyLayoutTestingWidgetFactory(),
    ),
  ) { events += it }

  /**
   * Unwraps each root widget to its WidgetValue, giving plain data that assertEquals can compare
   * against expected trees.
   */
  private fun snapshot() = container.map { it.value }

  /** Sends the guest's pending changes to the host as JSON. */
  private fun sync() {
    val serializer = ListSerializer(Change.serializer())
    // Going through a JSON string means the host only receives what survives encoding and decoding
    // of every Change.
    hostAdapter.sendChanges(Json.decodeFromString(serializer, Json.encodeToString(serializer, guestAdapter.takeChanges())))
  }

  @Test
  fun guestTreeIsBuiltOnTheHostAndHostActionsRunGuestCallbacks() {
    var clicks = 0
    var checked: Boolean? = null
    // The guest modifier objects are reused in the expected values below; their custom equals lets
    // them match the host-built elements.
    val buttonModifier = TestBackground(-65536) then TestFillWidth
    val checkboxModifier = TestGrow(1.0) then TestMargin(dev.obdezo.ui.Margin(start = Dp(8.0)))
    val column = guest.redwoodLayout.Column().apply {
      width(Constraint.Fill)
      verticalAlignment(MainAxisAlignment.Center)
    }
    column.children.insert(0, guest.obdezoMaterial.Button().apply {
      text("Go")
      enabled(true)
      containerArgb(-16776961)
      contentArgb(-1)
      cornerRadiusDp(8)
      onClick { clicks++ }
      modifier = buttonModifier
    })
    column.children.insert(1, guest.obdezoMaterial.Checkbox().apply {
      checked(false)
      enabled(true)
      onCheckedChange { checked = it }
      modifier = checkboxModifier
    })
    column.children.insert(2, guest.obdezoMaterial.Text().apply { modifier = TestFillWidth; text("Note") })
    // Nothing reaches the host until the column is attached to the guest root and sync runs.
    guestAdapter.root.insert(0, column)
    sync()

    val button = ButtonValue(buttonModifier, "Go", containerArgb = -16776961, contentArgb = -1, cornerRadiusDp = 8)
    val checkbox = CheckboxValue(checkboxModifier, checked = false)
    val note = TextValue(TestFillWidth, text = "Note")
    fun tree(vararg children: WidgetValue) =
      listOf(ColumnValue(width = Constraint.Fill, verticalAlignment = MainAxisAlignment.Center, children = children.toList()))
    val built = snapshot()
    // The expected tree is the left argument, so its equals runs and the Test* modifiers' equals
    // compares them to the host's elements.
    assertEquals(tree(button, checkbox, note), built)

    val hostChildren = (built.single() as ColumnValue).children
    (hostChildren[0] as ButtonValue).onClick!!()
    (hostChildren[1] as CheckboxValue).onCheckedChange!!(true)
    // The ids are the button's and the checkbox's; only the checkbox event carries an argument,
    // the new checked value.
    assertEquals(listOf(Event(Id(2), EventTag(3)), Event(Id(3), EventTag(3), listOf(JsonPrimitive(true)))), events)
    // Replaying the events is what runs the guest lambdas; before this, clicks is still 0 and
    // checked is still null.
    events.forEach(guestAdapter::sendEvent)
    assertEquals(1, clicks)
    assertEquals(true, checked)

    // Moves one child from index 2 to index 0, so the order [button, checkbox, note] becomes
    // [note, button, checkbox].
    column.children.move(2, 0, 1)
    sync()
    assertEquals(tree(note, button, checkbox), snapshot())
    // Removes two children from index 1, the button and the checkbox, leaving only the note.
    column.children.remove(1, 2)
    sync()
    assertEquals(tree(note), snapshot())
    assertEquals(emptyList(), mismatches)
  }

  @Test
  fun unknownWidgetPropertyAndModifierTagsGoToTheMismatchHandlerAndTheRestApplies() {
    // These changes go straight to the host without passing through the guest; Id(0) is the root,
    // so the Add changes target container.
    hostAdapter.sendChanges(listOf(
      Create(Id(1), WidgetTag(999)),
      Create(Id(2), WidgetTag(2)),
      PropertyChange(Id(2), WidgetTag(2), PropertyTag(99), JsonPrimitive("lost")),
      PropertyChange(Id(2), WidgetTag(2), PropertyTag(1), JsonPrimitive("kept")),
      ModifierChange(Id(2), listOf(
        ModifierElement(ModifierTag(71)),
        ModifierElement(ModifierTag(60), JsonObject(mapOf("colorArgb" to JsonPrimitive(-1)))),
      )),
      ChildrenChange.Add(Id(0), ChildrenTag(1), Id(1), 0),
      ChildrenChange.Add(Id(0), ChildrenTag(1), Id(2), 0),
    ))
    // One entry per unknown tag, in the order the changes were sent: the unknown widget, the
    // unknown property, then the unknown modifier.
    assertEquals(listOf(WidgetTag(999), WidgetTag(2) to PropertyTag(99), ModifierTag(71)), mismatches)
    // The unknown widget never appears in container, the "lost" value is dropped, and of the two
    // modifier elements only the known one remains.
    assertEquals(listOf(TextValue(TestBackground(-1), "kept")), snapshot())
  }
}
