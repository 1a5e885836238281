package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.testing.WidgetValue

/**
 * Mutable [dev.obdezo.material.widget.ElevatedButton]
 * backed by `dev.obdezo.*` only.
 *
 * Adds an [onClick] setter so tests can wire callbacks before snapshotting
 * [value].
 */
public class MutableElevatedButton : dev.obdezo.material.widget.ElevatedButton<WidgetValue> {
  override var modifier: Modifier = Modifier
  /**
   * Null marks "never set"; text and enabled have no default.
   */
  private var text: String? = null
  private var enabled: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun text(text: String) { this.text = text }
  override fun enabled(enabled: Boolean) { this.enabled = enabled }

  override public fun onClick(onClick: (() -> Unit)?) { this.onClick = onClick }

  /**
   * Each read builds a new snapshot and throws until text and enabled are set; onClick may stay
   * null.
   */
  override val value: WidgetValue
    get() = ElevatedButtonValue(
      modifier = modifier,
      text = text!!,
      enabled = enabled!!,
      onClick = onClick,
    )
}
