package dev.obdezo.material.composeui

import androidx.compose.ui.geometry.Rect

/**
 * The last on-screen bounds (in root coordinates) of each node tagged with a SelectionTag handle.
 * A later report for the same handle replaces the earlier one.
 */
object SelectionRegistry {
  private val bounds = mutableMapOf<Int, Rect>()

  fun report(handle: Int, rect: Rect) {
    bounds[handle] = rect
  }
}
