/*
 * Drives a small composable through ObdezoMaterialTester and checks the widget values it produces.
 * The tests check that a click taken from one snapshot changes the next snapshot, that a snapshot
 * prints as a nested debug string, and that values rebuilt as live widgets read back equal.
 * Counter and counter(clicks) describe the same tree, one as composition and one as expected
 * values.
 */
package dev.obdezo.material.testing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import dev.obdezo.compose.WidgetNode
import dev.obdezo.layout.testing.ColumnValue
import dev.obdezo.layout.testing.RedwoodLayoutTestingWidgetFactory
import dev.obdezo.lazylayout.testing.RedwoodLazyLayoutTestingWidgetFactory
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.test.runTest

private typealias TestingSystem = ObdezoMaterialWidgetSystem<WidgetValue>

/** A Column holding a Button that counts its clicks and a Card with a Text. */
@Composable
private fun Counter() {
  // Remembered state, so the count survives recomposition, and a change to it makes the Button's
  // text recompose.
  var clicks by remember { mutableIntStateOf(0) }
  WidgetNode<TestingSystem, _>({ it.redwoodLayout.Column() }) {
    Children({ it.children }) {
      WidgetNode<TestingSystem, _>({ it.obdezoMaterial.Button() }, {
        set("Clicked $clicks") { text(it) }
        set(true) { enabled(it) }
        set(0xFF6200EE.toInt()) { containerArgb(it) }
        set(-1) { contentArgb(it) }
        set(8) { cornerRadiusDp(it) }
        set({ clicks += 1 }) { onClick(it) }
      })
      WidgetNode<TestingSystem, _>({ it.obdezoMaterial.Card() }) {
        Children({ it.children }) {
          WidgetNode<TestingSystem, _>({ it.obdezoMaterial.Text() }, { set("Inside") { text(it) } })
        }
      }
    }
  }
}

/**
 * Expected tree for a given count; only the Button's text depends on clicks.
 */
private fun counter(clicks: Int) = ColumnValue(
  children = listOf(
    ButtonValue(text = "Clicked $clicks", containerArgb = 0xFF6200EE.toInt(), contentArgb = -1, cornerRadiusDp = 8),
    CardValue(children = listOf(TextValue(text = "Inside"))),
  ),
)

class ObdezoMaterialTesterTest {
  @Test fun composedTreeRecomposesWhenSnapshotCallbackRuns() = runTest {
    ObdezoMaterialTester {
      setContent { Counter() }
      val first = awaitSnapshot()
      // The expected Button has no onClick: callbacks take no part in ==.
      assertEquals(listOf(counter(0)), first)

      (((first.single() as ColumnValue).children[0]) as ButtonValue).onClick!!()
      assertEquals(listOf(counter(1)), awaitSnapshot())
    }
  }

  @Test fun snapshotPrintsAsDebugString() = runTest {
    // The tester returns the block's last value, so the snapshot can be inspected after the block
    // ends.
    val snapshot = ObdezoMaterialTester {
      setContent { Counter() }
      awaitSnapshot()
    }
    // Unset Column layout properties print with their defaults, while the Button's onClick does
    // not appear at all.
    assertEquals(
      """
      |Column(
      |  width = Constraint(ordinal=0), 
      |  height = Constraint(ordinal=0), 
      |  margin = Margin(start=Dp(value=0.0), end=Dp(value=0.0), top=Dp(value=0.0), bottom=Dp(value=0.0)), 
      |  overflow = Overflow(ordinal=0), 
      |  horizontalAlignment = CrossAxisAlignment(ordinal=0), 
      |  verticalAlignment = MainAxisAlignment(ordinal=0), 
      |  children = {
      |    Button(
      |      text = Clicked 0, 
      |      enabled = true, 
      |      containerArgb = -10354450, 
      |      contentArgb = -1, 
      |      cornerRadiusDp = 8
      |    )
      |    Card {
      |      Text(
      |        text = Inside
      |      )
      |    }
      |  }
      |)
      """.trimMargin(),
      snapshot.toDebugString(),
    )
  }

  @Test fun snapshotRebuildsAsLiveWidgets() = runTest {
    val snapshot = ObdezoMaterialTester {
      setContent { Counter() }
      awaitSnapshot()
    }
    val system = ObdezoMaterialWidgetSystem(
      ObdezoMaterialTestingWidgetFactory(),
      RedwoodLayoutTestingWidgetFactory(),
      RedwoodLazyLayoutTestingWidgetFactory(),
    )
    // Round trip: every root value is rebuilt as a widget and read back, which must give equal
    // values.
    assertEquals(snapshot, snapshot.map { it.toWidget(system).value })

    // The rebuilt widget keeps the value's click handler.
    var clicked = false
    // Equality ignores callbacks, so the handler is checked by calling it through the rebuilt
    // widget's value.
    val outlined = OutlinedButtonValue(text = "Go", onClick = { clicked = true }).toWidget(system)
    (outlined.value as OutlinedButtonValue).onClick!!()
    assertTrue(clicked)
  }
}
