/*
 * Receives the user profile result for the event details screen and stores it on the fragment. On
 * error it swaps the content for the error view, whose retry either leaves the screen or reloads
 * the event from the fragment's arguments. There is no Loading branch, so loading states and a
 * null resource change nothing.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import java.net.HttpURLConnection

class UserGenderObserver(private val fragment: EventDetailsFragment) : Observer<Resource<UserProfile?>> {
    override fun onChanged(resource: Resource<UserProfile?>?) {
        when (resource) {
            is Resource.Success -> {
                fragment.hideGlobalProgress()
                // The profile may be null and is stored as given.
                fragment.profile = resource.data
            }
            is Resource.Error -> {
                fragment.hideGlobalProgress()
                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable) {
                    // The retry's value is compared with HTTP 410 (gone): 410 triggers a back
                    // press, and any other value reloads the event.
                    if (it != HttpURLConnection.HTTP_GONE) {
                        // Without the extra-event-id argument the retry does nothing.
                        if (fragment.arguments != null && fragment.arguments!!.containsKey(
                                "extra-event-id"
                            )
                        ) {
                            val eventId = fragment.arguments?.getString("extra-event-id") ?: ""
                            try {
                                // The id is a string argument parsed to Long: "42" loads event 42,
                                // while "abc" throws NumberFormatException, which is logged and
                                // finishes the activity.
                                fragment.viewModel.getEvent(eventId.toLong())
                            } catch (e: NumberFormatException) {
                                Log.e(
                                    "EventDetailsFragment",
                                    "eventId has wrong format " + eventId,
                                    e
                                )
                                fragment.activity?.finish()
                            }
                        }
                    } else fragment.activity?.onBackPressed()
                }
                fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
                fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
                fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
            }
        }
    }
}
