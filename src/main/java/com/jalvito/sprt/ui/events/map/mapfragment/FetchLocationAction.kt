/*
 * Asks the fragment for a one-off location, then subscribes to ongoing updates. The first result
 * stores the location, may center the map at zoom 14, redraws the user marker and saves it.
 * Declining falls back to showInitEvents. Later updates refresh the pager adapter's location and
 * the marker.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

class FetchLocationAction(private val fragment: MapFragment,
                          private val animateToLocation: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.requestLocation({ location ->
            fragment.userLocation = location
            // The !! throws if the granted callback hands over a null location.
            val lng = LatLng(location!!.latitude, location.longitude)
            // The camera moves only when no details panel is shown, no marker is selected and the
            // caller asked for it.
            if (!fragment.detailsShown && fragment.selectedMarker == null && animateToLocation) {
                fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 14f))
            }

            fragment.displayUserLocation(false)
            fragment.saveFirstLocation(location)
        }, decline = {
            fragment.showInitEvents()
        })

        // The adapter is given this update, and the stored userLocation is overwritten with it.
        fragment.requestLocationUpdates({ location ->
            fragment.pagerAdapter?.location = location
            fragment.userLocation = location
            fragment.displayUserLocation(false)
        })
    }
}
