/*
 * Turns a set of color setters into a Material theme around the child widgets. Each setter writes
 * a Compose state field, and the value lambda reads all of those fields while composing, so a
 * setter call after the first render recomposes the themed content. The lambda starts from the
 * stock light or dark scheme and overlays each color that is not 0. It then wraps the children in
 * a Material 2 theme with the same colors, and a Material 3 theme inside that.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Colors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dev.obdezo.material.widget.Theme
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/**
 * Themes its content with Material 3's light or dark color scheme, each non-zero color replacing
 * the scheme's. The same colors go to the Material 2 theme, which [ComposeUiText] reads.
 */
internal class ComposeUiTheme : Theme<@Composable (Modifier) -> Unit> {
  /**
   * Created as ComposeWidgetChildren so the cast in value holds. Any other Children type here
   * would make that cast throw at render time.
   */
  override val content: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Every field below is snapshot state. A color field left at 0 means "keep the base scheme's
   * color", so an ARGB of exactly 0 (fully transparent black) cannot be set through these fields.
   */
  private var dark: Boolean by mutableStateOf(false)
  private var primaryArgb: Int by mutableStateOf(0)
  private var onPrimaryArgb: Int by mutableStateOf(0)
  private var secondaryArgb: Int by mutableStateOf(0)
  private var onSecondaryArgb: Int by mutableStateOf(0)
  private var surfaceArgb: Int by mutableStateOf(0)
  private var onSurfaceArgb: Int by mutableStateOf(0)
  private var surfaceVariantArgb: Int by mutableStateOf(0)
  private var onSurfaceVariantArgb: Int by mutableStateOf(0)
  private var backgroundArgb: Int by mutableStateOf(0)
  private var onBackgroundArgb: Int by mutableStateOf(0)
  private var errorArgb: Int by mutableStateOf(0)
  private var outlineArgb: Int by mutableStateOf(0)

  override fun dark(dark: Boolean) {
    this.dark = dark
  }

  override fun primaryArgb(primaryArgb: Int) {
    this.primaryArgb = primaryArgb
  }

  override fun onPrimaryArgb(onPrimaryArgb: Int) {
    this.onPrimaryArgb = onPrimaryArgb
  }

  override fun secondaryArgb(secondaryArgb: Int) {
    this.secondaryArgb = secondaryArgb
  }

  override fun onSecondaryArgb(onSecondaryArgb: Int) {
    this.onSecondaryArgb = onSecondaryArgb
  }

  override fun surfaceArgb(surfaceArgb: Int) {
    this.surfaceArgb = surfaceArgb
  }

  override fun onSurfaceArgb(onSurfaceArgb: Int) {
    this.onSurfaceArgb = onSurfaceArgb
  }

  override fun surfaceVariantArgb(surfaceVariantArgb: Int) {
    this.surfaceVariantArgb = surfaceVariantArgb
  }

  override fun onSurfaceVariantArgb(onSurfaceVariantArgb: Int) {
    this.onSurfaceVariantArgb = onSurfaceVariantArgb
  }

  override fun backgroundArgb(backgroundArgb: Int) {
    this.backgroundArgb = backgroundArgb
  }

  override fun onBackgroundArgb(onBackgroundArgb: Int) {
    this.onBackgroundArgb = onBackgroundArgb
  }

  override fun errorArgb(errorArgb: Int) {
    this.errorArgb = errorArgb
  }

  override fun outlineArgb(outlineArgb: Int) {
    this.outlineArgb = outlineArgb
  }

  /**
   * pick maps 0 to the fallback: primaryArgb(0xFF3F51B5.toInt()) makes primary Color(0xFF3F51B5),
   * while a primaryArgb never set keeps base.primary. onError has no setter, so it always comes
   * from the base scheme. The Material 2 variant colors reuse primary and secondary, and isLight
   * is simply the inverse of dark.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val base = if (dark) darkColorScheme() else lightColorScheme()
    fun pick(argb: Int, fallback: Color) = if (argb != 0) Color(argb) else fallback
    val scheme = base.copy(
      primary = pick(primaryArgb, base.primary),
      onPrimary = pick(onPrimaryArgb, base.onPrimary),
      secondary = pick(secondaryArgb, base.secondary),
      onSecondary = pick(onSecondaryArgb, base.onSecondary),
      surface = pick(surfaceArgb, base.surface),
      onSurface = pick(onSurfaceArgb, base.onSurface),
      surfaceVariant = pick(surfaceVariantArgb, base.surfaceVariant),
      onSurfaceVariant = pick(onSurfaceVariantArgb, base.onSurfaceVariant),
      background = pick(backgroundArgb, base.background),
      onBackground = pick(onBackgroundArgb, base.onBackground),
      error = pick(errorArgb, base.error),
      outline = pick(outlineArgb, base.outline),
    )
    val colors = Colors(
      primary = scheme.primary,
      primaryVariant = scheme.primary,
      secondary = scheme.secondary,
      secondaryVariant = scheme.secondary,
      background = scheme.background,
      surface = scheme.surface,
      error = scheme.error,
      onPrimary = scheme.onPrimary,
      onSecondary = scheme.onSecondary,
      onBackground = scheme.onBackground,
      onSurface = scheme.onSurface,
      onError = scheme.onError,
      isLight = !dark,
    )
    androidx.compose.material.MaterialTheme(colors = colors) {
      // The Material 3 theme sits inside the Material 2 one, so children reading either theme get
      // colors taken from the same scheme.
      MaterialTheme(colorScheme = scheme) {
        // The Compose modifier m goes on one Box around all children, not on each child.
        Box(m) { (content as ComposeWidgetChildren).Render() }
      }
    }
  }
}
