/*
 * Retries a failed event load from the error view. On code 410 it leaves the screen; otherwise it
 * reloads the event whose id was passed in the fragment's arguments.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.util.Log
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource

class SingleEventRetryAction(private val observer: EventDetailsSingleEventObserver, private val result: Resource<Event>) : Function1<Int?, Unit> {
    override fun invoke(code: Int?) {
        if (code == 410) {
            //result can't get event which was removed.
            observer.fragment.activity?.onBackPressed()
        } else {
            val eventId = observer.fragment.arguments?.getString("extra-event-id") ?: ""

            // A missing argument, or an id that is not a whole number, makes toLong throw
            // NumberFormatException. That is logged and the activity is closed instead of
            // retrying.
            try {
                observer.fragment.viewModel.getEvent(eventId.toLong())
            } catch (e: NumberFormatException) {
                Log.e("EventDetailsFragment", "eventId has wrong format $eventId", e)
                observer.fragment.activity?.finish()
            }
        }
    }
}
