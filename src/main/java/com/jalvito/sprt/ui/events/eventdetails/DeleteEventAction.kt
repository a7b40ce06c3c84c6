/*
 * Deletes the fragment's event whatever code arrives, and event must be non-null.
 */
package com.jalvito.sprt.ui.events.eventdetails

internal class DeleteEventAction(private val f: EventDetailsFragment) : (Int?) -> Unit {

    override fun invoke(code: Int?) {
        f.viewModel.deleteEvent(f.event!!)
    }

}
