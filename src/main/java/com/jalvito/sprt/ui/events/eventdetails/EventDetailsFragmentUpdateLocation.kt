/*
 * Calling an instance opens navigation in the given fragment, aimed at the stored location after
 * converting it to a LatLng.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.ui.common.extension.toLatLng

internal class EventDetailsFragmentUpdateLocation(
        private val location: Location, private val fragment: EventDetailsFragment
) {
    operator fun invoke() = fragment.openNavigation(location.toLatLng())
}
