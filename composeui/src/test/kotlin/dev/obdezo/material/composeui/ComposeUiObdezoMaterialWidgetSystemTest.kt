/*
 * Exercises the Compose UI widget system end to end. Widgets created directly are rendered through
 * a ComposeWidgetChildren root and driven with Compose test actions, and a guest tree is sent
 * through the JSON protocol into the same kind of root. Each test inserts its tree at index 0 of
 * root before setContent renders it, then checks semantics nodes found by text or by matchers.
 */
package dev.obdezo.material.composeui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.PlatformContext
import dev.obdezo.material.modifier.Padding
import dev.obdezo.material.modifier.Size
import dev.obdezo.material.protocol.guest.ObdezoMaterialProtocolWidgetSystemFactory
import dev.obdezo.material.protocol.host.ObdezoMaterialHostProtocol
import dev.obdezo.protocol.Change
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.host.HostProtocolAdapter
import dev.obdezo.widget.compose.ComposeWidgetChildren
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@OptIn(ExperimentalTestApi::class)
class ComposeUiObdezoMaterialWidgetSystemTest {
  private class TestPadding(override val allDp: Int) : Padding
  private class TestSize(override val widthDp: Int, override val heightDp: Int) : Size

  /**
   * The image loader is needed only by the system's constructor, and these tests create no image
   * widgets.
   */
  private val system = ComposeUiObdezoMaterialWidgetSystem(ImageLoader.Builder(PlatformContext.INSTANCE).build())
  private val material = system.obdezoMaterial
  private val root = ComposeWidgetChildren()

  @Test
  fun widgetsRenderAndUserActionsCallTheirCallbacks() = runComposeUiTest {
    // Each callback appends what it received, so the final list records both the order and the
    // values of the user actions.
    val calls = mutableListOf<Any>()
    val column = system.redwoodLayout.Column()
    val list = system.redwoodLazyLayout.LazyList()
    list.items.insert(0, material.Text().apply { text("In list") })
    val card = material.Card()
    card.children.insert(0, material.Text().apply { text("In card") })
    // Inserting at each list index keeps the column in the listed order. The card and the lazy
    // list get their children before they join the column.
    listOf(
      material.Text().apply { text("Hello") },
      material.Button().apply { text("Go"); onClick { calls += "click" } },
      material.Switch().apply { onCheckedChange { calls += it } },
      material.TextField().apply { onValueChange { calls += it } },
      material.Slider().apply { onValueChange { calls += it } },
      card,
      list,
    ).forEachIndexed { index, widget -> column.children.insert(index, widget) }
    root.insert(0, column)
    setContent { root.Render() }

    listOf("Hello", "Go", "In card", "In list").forEach { onNodeWithText(it).assertIsDisplayed() }
    onNodeWithText("Go").performClick()
    // These matchers find nodes by role rather than by text: the switch is the toggleable node,
    // the field has the set-text action and the slider has a progress range. A second matching
    // node would make onNode fail.
    onNode(isToggleable()).performClick()
    onNode(hasSetTextAction()).performTextInput("hi")
    onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
      .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
    // The expected order follows the actions above. true is what the switch must report after its
    // click, and 0.5f must reach the slider's callback unchanged.
    assertEquals(listOf<Any>("click", true, "hi", 0.5f), calls)
  }

  @Test
  fun paddingAndSizeModifiersSetTheNodeBounds() = runComposeUiTest {
    // Padding 10 comes before Size in the chain. The assertions require the text's bounds to start
    // 10dp from the root's top-left corner and measure exactly 100 by 30.
    root.insert(0, material.Text().apply { text("Boxed"); modifier = TestPadding(10) then TestSize(100, 30) })
    setContent { root.Render() }

    onNodeWithText("Boxed")
      .assertLeftPositionInRootIsEqualTo(10.dp)
      .assertTopPositionInRootIsEqualTo(10.dp)
      .assertWidthIsEqualTo(100.dp)
      .assertHeightIsEqualTo(30.dp)
  }

  @Test
  fun guestTreeRendersThroughTheHostAndAClickRunsTheGuestCallback() = runComposeUiTest {
    // Any unknown event fails the test at once.
    val mismatchHandler = object : ProtocolMismatchHandler {
      override fun onUnknownEvent(tag: WidgetTag, eventTag: EventTag) = error("unknown event $tag $eventTag")
    }
    val guest = GuestProtocolAdapter(Json, ObdezoMaterialProtocolWidgetSystemFactory, mismatchHandler)
    val guestSystem = ObdezoMaterialProtocolWidgetSystemFactory.create(guest, mismatchHandler)
    var clicks = 0
    val column = guestSystem.redwoodLayout.Column()
    column.children.insert(0, guestSystem.obdezoMaterial.Text().apply { text("From guest") })
    column.children.insert(1, guestSystem.obdezoMaterial.Button().apply { text("Go"); onClick { clicks++ } })
    guest.root.insert(0, column)
    // Encoding and then decoding the guest's changes as JSON checks that they survive the wire
    // format before the host applies them.
    val json = Json.encodeToString(ListSerializer(Change.serializer()), guest.takeChanges())

    val protocol = ObdezoMaterialHostProtocol.create(Json, object : dev.obdezo.protocol.host.ProtocolMismatchHandler {})
    // guest::sendEvent is the host's event sink, so a click on the host-rendered button reaches
    // the guest's onClick and increments clicks.
    val host = HostProtocolAdapter(protocol, root, system, guest::sendEvent)
    host.sendChanges(Json.decodeFromString(ListSerializer(Change.serializer()), json))
    setContent { root.Render() }

    onNodeWithText("From guest").assertIsDisplayed()
    onNodeWithText("Go").performClick()
    assertEquals(1, clicks)
  }
}
