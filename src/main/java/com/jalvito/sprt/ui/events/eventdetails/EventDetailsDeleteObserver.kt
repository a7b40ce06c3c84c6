/*
 * Reacts to each state of an event-delete request for EventDetailsFragment, reached through the
 * public fragment field that DeleteRetryAction also uses. Loading shows the content and a progress
 * indicator. Error swaps the content for an error view whose retry calls deleteEvent again.
 * Success cleans up, announces the deletion and leaves the screen.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.content.Intent
import android.os.Parcelable
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.removeFromCalendar
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class EventDetailsDeleteObserver(val fragment: EventDetailsFragment) :
    Observer<Resource<Event>> {
    override fun onChanged(result: Resource<Event>) {
        if (result is Resource.Success) {
            fragment.hideGlobalProgress()
            // The calendar entry is removed using the fragment's current event, not the event in
            // result.data, and nothing is removed when the fragment has no event.
            fragment.event?.let {
                it.removeFromCalendar(
                    fragment.requireActivity()
                )
            }
            // The deleted event is broadcast before going back, so receivers registered for this
            // action learn which event went away. Both calls are skipped when the fragment has no
            // activity.
            val intent = Intent("action-event-deleted")
            intent.putExtra("extra-event-deleted", result.data as Parcelable)
            fragment.activity?.sendBroadcast(intent)
            fragment.activity?.onBackPressed()
        } else if (result is Resource.Error) {
            fragment.hideGlobalProgress()

            // On failure the error view is bound to a DeleteRetryAction, so tapping retry sends
            // the delete again for the fragment's current event.
            with(fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)) {
                visible()

                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)
                    .bindThrowable(result.throwable, DeleteRetryAction(this@EventDetailsDeleteObserver))
            }
            // The app bar, scroll content and scrim are hidden so that only the error view shows.
            // The Loading branch reverses all four of these visibility changes.
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
            fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
            fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
        } else if (result is Resource.Loading) {
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).visible()
            fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visible()
            fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()

            fragment.showGlobalProgress()
        }
    }
}
