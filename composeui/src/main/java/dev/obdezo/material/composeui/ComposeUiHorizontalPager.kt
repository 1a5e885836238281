package dev.obdezo.material.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dev.obdezo.material.widget.HorizontalPager
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

import kotlinx.coroutines.delay

/**
 * Compose-backed [HorizontalPager]. Children are composable lambdas
 * gathered from nested widgets. Uses `rememberPagerState` with a
 * `pageCount` lambda that re-evaluates when children change, so the
 * pager re-sizes as items are added or removed.
 *
 * When [autoScrollMs] > 0 and there's more than one page, a
 * LaunchedEffect advances the current page on a loop, wrapping around
 * at the end.
 *
 * When [showIndicator] is true (and there's more than one page),
 * a row of dots renders beneath the pager: the current page uses
 * [indicatorActiveArgb] and every other page uses
 * [indicatorInactiveArgb]. Both stored as ARGB ints.
 */
class ComposeUiHorizontalPager : HorizontalPager<@Composable (Modifier) -> Unit> {
  /**
   * value casts children back to ComposeWidgetChildren, so this must stay that type.
   */
  override val children: Widget.Children<@Composable (Modifier) -> Unit> =
    ComposeWidgetChildren()

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Held in Compose state so each setter call recomposes value with the new setting.
   */
  private var autoScrollMsValue: Int by mutableStateOf(0)
  private var showIndicatorValue: Boolean by mutableStateOf(false)
  private var indicatorActiveArgbValue: Int by mutableStateOf(0)
  private var indicatorInactiveArgbValue: Int by mutableStateOf(0)
  private var contentPaddingDpValue: Int by mutableStateOf(0)

  override fun autoScrollMs(autoScrollMs: Int) {
    autoScrollMsValue = autoScrollMs
  }

  override fun showIndicator(showIndicator: Boolean) {
    showIndicatorValue = showIndicator
  }

  override fun indicatorActiveArgb(indicatorActiveArgb: Int) {
    indicatorActiveArgbValue = indicatorActiveArgb
  }

  override fun indicatorInactiveArgb(indicatorInactiveArgb: Int) {
    indicatorInactiveArgbValue = indicatorInactiveArgb
  }

  override fun contentPaddingDp(contentPaddingDp: Int) {
    contentPaddingDpValue = contentPaddingDp
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    val composeChildren = children as ComposeWidgetChildren
    val count = composeChildren.widgets.size
    val pagerState = rememberPagerState(pageCount = { count })

    if (autoScrollMsValue > 0 && count > 1) {
      // Keyed on count and interval, so changing either cancels this loop and starts a fresh one
      // with the new values.
      LaunchedEffect(pagerState, count, autoScrollMsValue) {
        while (true) {
          // Waits before the first advance, so the opening page stays up for a full interval.
          delay(autoScrollMsValue.toLong())
          // Skips this tick while a drag or fling is running, so auto-scroll never fights the
          // user; the loop just waits another interval.
          if (!pagerState.isScrollInProgress) {
            // Wraps to the first page after the last: with 3 pages, page 2 advances to (2 + 1) % 3
            // = 0.
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % count)
          }
        }
      }
    }

    Column(modifier = m) {
      // Horizontal padding reserves a visible strip on either side of the pager,
      // so a neighbouring page can peek in.
      androidx.compose.foundation.pager.HorizontalPager(
        state = pagerState,
        // Zero padding unless the host sets contentPaddingDp.
        contentPadding = PaddingValues(horizontal = contentPaddingDpValue.dp),
        modifier = Modifier.fillMaxWidth(),
      ) { page: Int ->
        if (page < count) {
          // The page < count guard keeps the index inside widgets.
          composeChildren.widgets[page].value(Modifier)
        }
      }

      // A single page gets no dots, matching auto-scroll, which also needs more than one page.
      if (showIndicatorValue && count > 1) {
        Spacer(Modifier.height(8.dp))
        // Fallback colors when the host leaves an ARGB value unset (0).
        val activeColor = if (indicatorActiveArgbValue != 0) Color(indicatorActiveArgbValue) else Color(0xFFEF696CL)
        val inactiveColor = if (indicatorInactiveArgbValue != 0) Color(indicatorInactiveArgbValue) else Color(0xFFD3D3D3L)
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
        ) {
          for (i in 0 until count) {
            // Reads currentPage, so the highlighted dot moves as the pager settles on a new page.
            val isActive = i == pagerState.currentPage
            Box(
              modifier = Modifier
                .padding(horizontal = 2.dp)
                .size(6.dp)
                .clip(CircleShape)
                .background(if (isActive) activeColor else inactiveColor),
            )
          }
        }
      }
    }
  }
}
