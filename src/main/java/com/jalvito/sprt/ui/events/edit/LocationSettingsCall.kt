/*
 * Runs as a Callable that asks the fragment for location settings, handing it a callback that
 * requests a location and stores it in fragment.location.
 */
package com.jalvito.sprt.ui.events.edit

import java.util.concurrent.Callable

class LocationSettingsCall(
    private val fragment: EventEditFragment
) : Callable<Unit> {
    override fun call() {
        fragment.requestLocationSettings(
            {
                fragment.requestLocation({
                    fragment.location = it
                })
            })
    }
}
