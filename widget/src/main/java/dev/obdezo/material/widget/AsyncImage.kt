/*
 * An image widget contract addressed by URL, with Int scale, width, height, blur and tint setters,
 * a fillWidth flag and a nullable click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface AsyncImage<W> : Widget<W> {
  fun url(url: String)
  fun contentScale(contentScale: Int)
  fun onClick(onClick: (() -> Unit)?)
  fun widthDp(widthDp: Int)
  fun heightDp(heightDp: Int)
  fun blurDp(blurDp: Int)
  fun fillWidth(fillWidth: Boolean)
  fun tintArgb(tintArgb: Int)
}
