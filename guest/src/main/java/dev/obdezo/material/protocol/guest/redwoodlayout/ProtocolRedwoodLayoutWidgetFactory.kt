/*
 * Creates guest-side layout widgets, all bound to the same guestAdapter and mismatchHandler. Each
 * method constructs its widget, which draws its id from the adapter. It then appends a create
 * record with that id and tag before returning. The create therefore precedes any property change
 * the caller makes on the returned widget.
 */
package dev.obdezo.material.protocol.guest.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.widget.Box
import dev.obdezo.layout.widget.Column
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactory
import dev.obdezo.layout.widget.Row
import dev.obdezo.layout.widget.Spacer
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler

@RedwoodCodegenApi
public class ProtocolRedwoodLayoutWidgetFactory(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : RedwoodLayoutWidgetFactory<Unit> {
  public override fun Box(): Box<Unit> {
    val widget = ProtocolBox(guestAdapter, mismatchHandler)
    // The tag comes from the widget's own getter, so the create record and that widget's later
    // property records carry the same WidgetTag.
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  public override fun Column(): Column<Unit> {
    val widget = ProtocolColumn(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  public override fun Row(): Row<Unit> {
    val widget = ProtocolRow(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  public override fun Spacer(): Spacer<Unit> {
    val widget = ProtocolSpacer(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }
}
