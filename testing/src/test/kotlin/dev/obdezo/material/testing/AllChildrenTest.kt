/*
 * Tests two helpers on the material widget system. allChildren lists a widget's children slot by
 * slot, and apply hands a modifier to the factory method for its type. Values become live widgets
 * through a system built from the three testing factories.
 */
package dev.obdezo.material.testing

import dev.obdezo.layout.testing.RedwoodLayoutTestingWidgetFactory
import dev.obdezo.lazylayout.testing.LazyListValue
import dev.obdezo.lazylayout.testing.RedwoodLazyLayoutTestingWidgetFactory
import dev.obdezo.material.modifier.Padding
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactory
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.testing.WidgetValue
import kotlin.test.Test
import kotlin.test.assertEquals

class AllChildrenTest {
  private val system = ObdezoMaterialWidgetSystem(
    ObdezoMaterialTestingWidgetFactory(),
    RedwoodLayoutTestingWidgetFactory(),
    RedwoodLazyLayoutTestingWidgetFactory(),
  )

  /**
   * Rebuilds the value as a live widget, lists its children, then reads each child back as a value
   * so results compare by equality.
   */
  private fun childrenOf(value: WidgetValue) =
    ObdezoMaterialWidgetSystem.allChildren(value.toWidget(system)).map { it.value }

  @Test fun slotsAreListedInSlotOrder() {
    val top = TextValue(text = "top")
    val body = TextValue(text = "body")
    assertEquals(listOf(top, body), childrenOf(ScaffoldValue(topBar = listOf(top), content = listOf(body))))
    assertEquals(listOf(top, body), childrenOf(LazyListValue(placeholder = listOf(top), items = listOf(body))))
    assertEquals(listOf(top, body), childrenOf(CardValue(children = listOf(top, body))))
    // A widget with no child slots gives an empty list rather than failing.
    assertEquals(emptyList(), childrenOf(TextValue(text = "leaf")))
  }

  @Test fun applyRoutesEachModifierToItsOwnHandler() {
    val seen = mutableListOf<Any>()
    // Delegates every factory call to the real testing factory except Padding, so an entry in seen
    // can only come from apply routing there.
    val factory = object : ObdezoMaterialWidgetFactory<WidgetValue> by ObdezoMaterialTestingWidgetFactory() {
      override fun Padding(value: WidgetValue, modifier: Padding) {
        seen.addAll(listOf(value, modifier))
      }
    }
    val routing = ObdezoMaterialWidgetSystem(factory, RedwoodLayoutTestingWidgetFactory(), RedwoodLazyLayoutTestingWidgetFactory())
    val text = TextValue(text = "t")
    val padding = object : Padding { override val allDp = 4 }
    routing.apply(text, padding)
    assertEquals(listOf(text, padding), seen)
  }
}
