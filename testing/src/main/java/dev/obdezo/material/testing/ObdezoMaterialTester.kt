/*
 * Runs a suspending test body against a composition whose widget system joins testing factories
 * for material, layout and lazy layout widgets. Root widgets land in a MutableListChildren
 * container, and snapshots read them back as their WidgetValue list. The composition is cancelled
 * after the body, whether it returns or throws.
 */
package dev.obdezo.material.testing

import dev.obdezo.layout.testing.RedwoodLayoutTestingWidgetFactory
import dev.obdezo.lazylayout.testing.RedwoodLazyLayoutTestingWidgetFactory
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.testing.NoOpOnBackPressedDispatcher
import dev.obdezo.testing.TestRedwoodComposition
import dev.obdezo.testing.TestSavedState
import dev.obdezo.testing.WidgetValue
import dev.obdezo.ui.OnBackPressedDispatcher
import dev.obdezo.ui.UiConfiguration
import dev.obdezo.widget.MutableListChildren
import kotlinx.coroutines.coroutineScope

suspend fun <R> ObdezoMaterialTester(
  onBackPressedDispatcher: OnBackPressedDispatcher = NoOpOnBackPressedDispatcher,
  savedState: TestSavedState? = null,
  uiConfiguration: UiConfiguration = UiConfiguration(),
  body: suspend TestRedwoodComposition<List<WidgetValue>>.() -> R,
): R = coroutineScope {
  val widgetSystem = ObdezoMaterialWidgetSystem(
    ObdezoMaterialTestingWidgetFactory(),
    RedwoodLayoutTestingWidgetFactory(),
    RedwoodLazyLayoutTestingWidgetFactory(),
  )
  val container = MutableListChildren<WidgetValue>()
  val tester = TestRedwoodComposition(
    this,
    widgetSystem,
    container,
    onBackPressedDispatcher,
    savedState,
    uiConfiguration,
  ) { container.map { it.value } }
  // The finally block keeps the tester's work from outliving this call when the body fails.
  try {
    tester.body()
  } finally {
    tester.cancel()
  }
}
