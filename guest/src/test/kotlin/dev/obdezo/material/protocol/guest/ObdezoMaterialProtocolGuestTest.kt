/*
 * Drives guest protocol widgets end to end: widgets built from the material widget system write
 * changes into a GuestProtocolAdapter, the test drains them with takeChanges and checks them, then
 * feeds host events back through sendEvent to see callbacks run, unknown event tags reported and
 * removed widgets silenced.
 */
package dev.obdezo.material.protocol.guest

import dev.obdezo.layout.modifier.Grow
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.modifier.Background
import dev.obdezo.material.modifier.FillWidth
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
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

class ObdezoMaterialProtocolGuestTest {
  private class TestBackground(override val colorArgb: Int) : Background
  private object TestFillWidth : FillWidth
  private class TestGrow(override val value: Double) : Grow

  private val unknownEvents = mutableListOf<Pair<WidgetTag, EventTag>>()
  private val mismatchHandler = object : ProtocolMismatchHandler {
    override fun onUnknownEvent(tag: WidgetTag, eventTag: EventTag) {
      unknownEvents += tag to eventTag
    }
  }
  private val adapter = GuestProtocolAdapter(Json, ObdezoMaterialProtocolWidgetSystemFactory, mismatchHandler)
  private val system = ObdezoMaterialProtocolWidgetSystemFactory.create(adapter, mismatchHandler)

  private var clicks = 0
  /**
   * Ids are drawn in creation order and each test expects fresh counters: the root is Id 0, this
   * column becomes Id 1 and the button below Id 2, so reordering these fields shifts every
   * expected id.
   */
  private val column = system.redwoodLayout.Column()
  private val button = system.obdezoMaterial.Button().apply {
    text("Go")
    // Setting onClick records property tag 3 as true; only that flag appears in the changes, while
    // the lambda stays on the guest.
    onClick { clicks++ }
  }

  @Test
  fun guestWidgetsBecomeJsonChangesAndHostEventsRunTheirCallbacks() {
    var typed: TextFieldState? = null
    val input = system.obdezoMaterial.TextInput().apply { onChange { typed = it } }
    button.modifier = TestBackground(-65536) then TestFillWidth
    // Grow goes out under tag 1_000_001 with its value encoded under the name value, matching
    // growTagAndSerializer.
    input.modifier = TestGrow(1.0)
    column.children.insert(0, button)
    column.children.insert(1, input)
    adapter.root.insert(0, column)

    // Encoding to a string and decoding back checks that the changes survive JSON, not only that
    // the list objects match.
    val json = Json.encodeToString(ListSerializer(Change.serializer()), adapter.takeChanges())
    val expected = listOf(
      Create(Id(1), WidgetTag(1000002)),
      Create(Id(2), WidgetTag(4)),
      PropertyChange(Id(2), WidgetTag(4), PropertyTag(1), JsonPrimitive("Go")),
      PropertyChange(Id(2), WidgetTag(4), PropertyTag(3), JsonPrimitive(true)),
      Create(Id(3), WidgetTag(1)),
      PropertyChange(Id(3), WidgetTag(1), PropertyTag(3), JsonPrimitive(true)),
      ModifierChange(Id(2), listOf(
        ModifierElement(ModifierTag(60), JsonObject(mapOf("colorArgb" to JsonPrimitive(-65536)))),
        ModifierElement(ModifierTag(66), JsonObject(emptyMap())),
      )),
      ModifierChange(Id(3), listOf(
        ModifierElement(ModifierTag(1_000_001), JsonObject(mapOf("value" to JsonPrimitive(1.0)))),
      )),
      ChildrenChange.Add(Id(1), ChildrenTag(1), Id(2), 0),
      ChildrenChange.Add(Id(1), ChildrenTag(1), Id(3), 1),
      ChildrenChange.Add(Id(0), ChildrenTag(1), Id(1), 0),
    )
    assertEquals(expected, Json.decodeFromString(ListSerializer(Change.serializer()), json))

    adapter.sendEvent(Event(Id(2), EventTag(3)))
    // The event argument travels as a JSON element and is decoded before the onChange callback
    // receives it.
    adapter.sendEvent(Event(Id(3), EventTag(3), listOf(Json.encodeToJsonElement(TextFieldState("hi")))))
    assertEquals(1, clicks)
    assertEquals(TextFieldState("hi", 2, 2), typed)
  }

  @Test
  fun unknownEventTagGoesToTheMismatchHandler() {
    adapter.root.insert(0, button)
    adapter.sendEvent(Event(Id(2), EventTag(99)))
    // The unknown tag is reported with the button's widget tag 4, and the click callback does not
    // run.
    assertEquals(listOf(WidgetTag(4) to EventTag(99)), unknownEvents)
    assertEquals(0, clicks)
  }

  @Test
  fun removingAChildRecordsTheRemovedSubtreeAndItsEventsStop() {
    column.children.insert(0, button)
    adapter.root.insert(0, column)
    // Draining here leaves only the removal for the next takeChanges.
    adapter.takeChanges()

    adapter.root.remove(0, 1)
    // removedIds lists the removed column and its descendant button, not only the direct child.
    val removal = ChildrenChange.Remove(Id(0), ChildrenTag(1), 0, 1, removedIds = listOf(Id(1), Id(2)))
    assertEquals(listOf<Change>(removal), adapter.takeChanges())
    adapter.sendEvent(Event(Id(2), EventTag(3)))
    assertEquals(0, clicks)
  }
}
