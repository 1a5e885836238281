// Stand-in for the framework's back-press dispatcher (the framework is not served by any registry).
package dev.obdezo.ui

/** Where a composition would register its back-press handlers. */
interface OnBackPressedDispatcher
