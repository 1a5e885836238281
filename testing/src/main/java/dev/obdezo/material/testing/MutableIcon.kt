/*
 * Records an icon's name, size, tint, content description and modifier through its setters and
 * turns them into an IconValue on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.testing.WidgetValue

/**
 * Mutable [dev.obdezo.material.widget.Icon] backed by
 * `dev.obdezo.*` only.
 */
public class MutableIcon : dev.obdezo.material.widget.Icon<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var name: String? = null
  private var sizeDp: Int? = null
  private var tintArgb: Int? = null
  private var contentDescription: String? = null

  override fun name(name: String) { this.name = name }
  override fun sizeDp(sizeDp: Int) { this.sizeDp = sizeDp }
  override fun tintArgb(tintArgb: Int) { this.tintArgb = tintArgb }
  override fun contentDescription(contentDescription: String) {
    this.contentDescription = contentDescription
  }

  /**
   * None of the four fields other than the modifier has a default, so reading value before each of
   * their setters has run throws NullPointerException.
   */
  override val value: WidgetValue
    get() = IconValue(
      modifier = modifier,
      name = name!!,
      sizeDp = sizeDp!!,
      tintArgb = tintArgb!!,
      contentDescription = contentDescription!!,
    )
}
