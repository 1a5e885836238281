package dev.obdezo.material.testing

import dev.obdezo.layout.testing.RedwoodLayoutTestingWidgetFactory
import dev.obdezo.lazylayout.testing.LazyListValue
import dev.obdezo.lazylayout.testing.RedwoodLazyLayoutTestingWidgetFactory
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

  private fun childrenOf(value: WidgetValue) =
    ObdezoMaterialWidgetSystem.allChildren(value.toWidget(system)).map { it.value }

  @Test fun slotsAreListedInSlotOrder() {
    val top = TextValue(text = "top")
    val body = TextValue(text = "body")
    assertEquals(listOf(top, body), childrenOf(ScaffoldValue(topBar = listOf(top), content = listOf(body))))
    assertEquals(listOf(top, body), childrenOf(LazyListValue(placeholder = listOf(top), items = listOf(body))))
  }

  @Test fun leafHasNoChildren() {
    assertEquals(emptyList(), childrenOf(TextValue(text = "leaf")))
  }
}
