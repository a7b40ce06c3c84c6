/*
 * Requests location settings and then, from that callback, a location, which it stores in the
 * fragment's location field.
 */
package com.jalvito.sprt.ui.events.eventdetails

import java.util.concurrent.Callable

internal class ConfigEventDetailsViewCallable(private val f: EventDetailsFragment) : Callable<Unit> {

    override fun call() {
        f.requestLocationSettings({
            f.requestLocation({ location ->
                f.location = location
            })
        })
    }

}
