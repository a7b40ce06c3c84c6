/*
 * Maps each state of the events request onto the map fragment's progress overlay, search button,
 * markers, list and messages. Loading shows the overlay, and the empty-success, success and error
 * states hide it. Both success states hide the search button. An empty success shows the
 * radius-limit message, and a data success clears markers and passes the events to updateList.
 * Errors open a retry dialog that replays a click on the search button.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.goneAnimate
import com.jalvito.sprt.ui.common.extension.visibleAnimate

class MapFragmentEventsObserver(private val fragment: MapFragment) : Observer<Resource<EventsListResponse>> {
    /**
     * The parameter is nullable. A null resource matches no branch and changes nothing.
     */
    override fun onChanged(resource: Resource<EventsListResponse>?) {
        if (resource is Resource.EmptySuccess) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).goneAnimate()
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).goneAnimate()
            fragment.showInfo(fragment.getString(R.string.map_radius_limit_txt))
        } else if (resource is Resource.Success<EventsListResponse>) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).goneAnimate()
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).goneAnimate()
            // The !! throws if a Success carries null data. The markers are removed after this
            // read, so the removal does not happen in that case.
            val events = resource.data!!.events
            fragment.removeAllMarkers()

            // A null events list fails the comparison with true just as an empty one does. Either
            // way the list is reset and the no-events message is shown.
            if (events?.isNotEmpty() == true) {
                fragment.updateList(events.toList())
            } else {
                fragment.updateList(emptyList())
                fragment.showInfo(fragment.getString(R.string.map_no_events))
            }
        } else if (resource is Resource.Error) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).goneAnimate()
            MaterialDialog.Builder(fragment.requireActivity())
                    .title(R.string.global_error_occured)
                    .content(R.string.global_connection_error)
                    .positiveText(R.string.global_retry)
                    .negativeText(R.string.global_close)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // Retry reuses the search button's click listener, so the retried request
                        // is whatever a manual search would start.
                        fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).callOnClick()
                    }
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .build().show()

        } else if (resource is Resource.Loading) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).visibleAnimate()
        }
    }
}
