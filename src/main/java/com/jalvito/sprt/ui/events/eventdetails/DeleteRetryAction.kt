package com.jalvito.sprt.ui.events.eventdetails

class DeleteRetryAction(private val observer: EventDetailsDeleteObserver) : Function1<Int?, Unit> {
    override fun invoke(code: Int?) {
        // Does nothing without an event, and it.id!! throws when the event id is null.
        observer.fragment.event?.let {
            observer.fragment.viewModel.joinEvent(it.id!!)
        }
    }
}
