/*
 * Reacts to each state of the request that loads a single event for EventDetailsFragment. Success
 * stores the event on the fragment, publishes it through EventUpdateNotifier and asks the fragment
 * to refresh. Error first lets ServerErrorUtil handle the throwable and falls back to the inline
 * error view only when it reports that it did not. Loading restores the content and shows
 * progress. The retry is a SingleEventRetryAction, which reloads the event or leaves the screen
 * depending on the code it is invoked with.
 */
package com.jalvito.sprt.ui.events.eventdetails

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.common.EventUpdateNotifier
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.ServerErrorUtil
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class EventDetailsSingleEventObserver(val fragment: EventDetailsFragment) :
    Observer<Resource<Event>> {
    override fun onChanged(result: Resource<Event>) {
        if (result is Resource.Success) {
            fragment.hideGlobalProgress()
            // The event is stored before publishing, and the publish reads it back from
            // fragment.event. A Success with null data therefore publishes nothing but still calls
            // updateEvent.
            fragment.event = result.data

            fragment.event?.let { EventUpdateNotifier.publishEvent(it) }
            fragment.updateEvent()
        } else if (result is Resource.Error) {
            fragment.hideGlobalProgress()
            fragment.context?.run {
                // A true result means ServerErrorUtil already handled the error, so the inline
                // error view stays hidden. A fragment without a context shows neither.
                if (!ServerErrorUtil.showServerError(this, result.throwable)) {
                    with(fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)) {
                        visible()

                        fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)
                            .bindThrowable(
                                result.throwable,
                                SingleEventRetryAction(this@EventDetailsSingleEventObserver, result)
                            )
                    }

                    fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
                    fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
                    fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                }
            }
        } else if (result is Resource.Loading) {
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).visible()
            fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visible()
            fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()

            fragment.showGlobalProgress()
        }
    }
}
