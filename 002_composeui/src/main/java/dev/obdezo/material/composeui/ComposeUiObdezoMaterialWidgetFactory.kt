package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import dev.obdezo.layout.composeui.ComposeUiRedwoodLayoutWidgetFactory
import dev.obdezo.lazylayout.composeui.ComposeUiRedwoodLazyLayoutWidgetFactory
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.widget.compose.setObdezoVisualModifierApplier

public fun ComposeUiObdezoMaterialWidgetSystem(
  imageLoader: ImageLoader,
): ObdezoMaterialWidgetSystem<@Composable (Modifier) -> Unit> {
  // Runs on every call, before the factories are built, so content produced by this system has the
  // Obdezo visual applier registered.
  setObdezoVisualModifierApplier { content, mod -> content.applyObdezoVisuals(mod) }
  return ObdezoMaterialWidgetSystem(
    widgetFactory = ComposeUiObdezoMaterialWidgetFactory(imageLoader),
    layoutWidgetFactory = ComposeUiRedwoodLayoutWidgetFactory(),
    lazyLayoutWidgetFactory = ComposeUiRedwoodLazyLayoutWidgetFactory(),
  )
}
