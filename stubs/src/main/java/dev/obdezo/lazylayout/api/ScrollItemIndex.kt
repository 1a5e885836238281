// Stand-in for the framework's lazy-list scroll request (the framework is not served by any registry).
package dev.obdezo.lazylayout.api

import kotlinx.serialization.Serializable

/** Asks a lazy list to scroll to [index]; a new [id] repeats the request for the same index. */
@Serializable
data class ScrollItemIndex(val id: Int, val index: Int)
