// Stand-in for the framework's inert back-press dispatcher (the framework is not served by any registry).
package dev.obdezo.testing

import dev.obdezo.ui.OnBackPressedDispatcher

/** A dispatcher that never sees a back press. */
object NoOpOnBackPressedDispatcher : OnBackPressedDispatcher
