// Stand-in for the framework's test composition (the framework is not served by any registry).
package dev.obdezo.testing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import dev.obdezo.compose.WidgetApplier
import dev.obdezo.ui.OnBackPressedDispatcher
import dev.obdezo.ui.UiConfiguration
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** A composition of widgets into a container, whose state a test reads as snapshots of type [S]. */
interface TestRedwoodComposition<S> {
  /** Composes [content] (made of `WidgetNode`s) into the container, replacing what was there. */
  fun setContent(content: @Composable () -> Unit)

  /** Runs the pending recompositions, then returns the container's snapshot. */
  suspend fun awaitSnapshot(): S

  fun cancel()
}

/** A composition driven by [scope] whose widgets come from [widgetSystem] and go into [container]. */
fun <W : Any, S> TestRedwoodComposition(
  scope: CoroutineScope,
  widgetSystem: WidgetSystem<W>,
  container: Widget.Children<W>,
  onBackPressedDispatcher: OnBackPressedDispatcher,
  savedState: TestSavedState?,
  uiConfiguration: UiConfiguration,
  createSnapshot: () -> S,
): TestRedwoodComposition<S> = RecomposerTestComposition(scope, WidgetApplier(widgetSystem, container), createSnapshot)

private class RecomposerTestComposition<S>(
  scope: CoroutineScope,
  applier: WidgetApplier<*>,
  private val createSnapshot: () -> S,
) : TestRedwoodComposition<S> {
  // Frames are never waited for: a test runs each recomposition as soon as it is due.
  private val clock = object : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
  }
  private val recomposer = Recomposer(scope.coroutineContext + clock)
  private val composition = Composition(applier, recomposer)

  init {
    scope.launch(clock, start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
  }

  override fun setContent(content: @Composable () -> Unit) {
    composition.setContent(content)
  }

  override suspend fun awaitSnapshot(): S {
    Snapshot.sendApplyNotifications()
    recomposer.awaitIdle()
    return createSnapshot()
  }

  override fun cancel() {
    composition.dispose()
    recomposer.cancel()
  }
}
