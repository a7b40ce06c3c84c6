/*
 * Retries a failed join by calling joinEvent with the fragment's current event id converted to
 * Long. With no event or no id it does nothing.
 */
package com.jalvito.sprt.ui.events.eventdetails

class JoinRetryAction(private val observer: EventDetailsJoinObserver) : Function1<Int?, Unit> {
    override fun invoke(code: Int?) {
        if (observer.fragment.event?.id != null) {
            observer.fragment.viewModel.joinEvent(observer.fragment.event?.id!!.toLong())
        }
    }
}
