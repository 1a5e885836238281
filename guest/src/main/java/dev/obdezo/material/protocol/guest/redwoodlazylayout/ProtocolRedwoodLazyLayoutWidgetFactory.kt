/*
 * Builds the guest's two lazy-list protocol widgets on one shared adapter and mismatch handler,
 * and records a create change for each before handing it out.
 */
package dev.obdezo.material.protocol.guest.redwoodlazylayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactory
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler

@RedwoodCodegenApi
class ProtocolRedwoodLazyLayoutWidgetFactory(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : RedwoodLazyLayoutWidgetFactory<Unit> {
  override fun LazyList(): LazyList<Unit> {
    val widget = ProtocolLazyList(guestAdapter, mismatchHandler)
    // Recorded before return, so the create precedes any property or child change the caller makes
    // next.
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun RefreshableLazyList(): RefreshableLazyList<Unit> {
    val widget = ProtocolRefreshableLazyList(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }
}
