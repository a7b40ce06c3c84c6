package com.jalvito.sprt.ui.events.eventdetails

class DeleteRetryAction(private val observer: EventDetailsDeleteObserver) : Function1<Int?, Unit> {
    override fun invoke(code: Int?) {
        // Does nothing without an event; retries the delete that failed.
        observer.fragment.event?.let {
            observer.fragment.viewModel.deleteEvent(it)
        }
    }
}
