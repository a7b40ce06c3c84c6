/*
 * Opens TicketsActivity from the fragment's activity and passes the event id under the "event_id"
 * extra. The fragment must be attached, since requireActivity throws otherwise.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity
import org.jetbrains.anko.startActivity

internal class OpenTicketsAction(private val eventId: Int,
                                 private val f: EventDetailsFragment) : () -> Unit {

    override fun invoke() {
        f.startTickets()
    }

    private fun EventDetailsFragment.startTickets() {
        requireActivity().startActivity<TicketsActivity>("event_id" to eventId)
    }

}
