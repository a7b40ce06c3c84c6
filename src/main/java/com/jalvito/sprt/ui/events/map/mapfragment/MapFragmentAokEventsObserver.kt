/*
 * Maps each state of the sport-locations request onto the map fragment's progress overlay, search
 * button, markers, list and messages. Loading shows the overlay, and the empty-success, success
 * and error states hide it. Both success states also hide the search button. An empty success
 * shows the radius-limit message, while a data success clears markers and hands the locations to
 * updateList. Errors open a dialog whose retry replays a click on the search button.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.AokEventsListResponse
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.goneAnimate
import com.jalvito.sprt.ui.common.extension.visibleAnimate

class MapFragmentAokEventsObserver(private val fragment: MapFragment)
    : Observer<Resource<AokEventsListResponse>> {
    override fun onChanged(resource: Resource<AokEventsListResponse>) {
        if (resource is Resource.EmptySuccess) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).goneAnimate()
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).goneAnimate()
            fragment.showInfo(fragment.getString(R.string.map_radius_limit_txt))
        } else if (resource is Resource.Success) {
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).goneAnimate()
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).goneAnimate()
            val events = resource.data.sportLocations
            // Markers are cleared first so nothing from the previous result is left when the new
            // list is applied.
            fragment.removeAllMarkers()

            // Comparing with true turns a null list into false. So null and empty both reset the
            // list to empty and show the no-events message.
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
                        // Retry runs whatever the search button's click listener does instead of
                        // rebuilding the request here.
                        fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearch).callOnClick()
                    }
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .build().show()

        } else if (resource is Resource.Loading) {
            // Only the overlay is shown here. The search button is left as it is until a result
            // arrives.
            fragment.requireView().findViewById<FrameLayout>(R.id.pbProgress).visibleAnimate()
        }
    }
}
