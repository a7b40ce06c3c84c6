/*
 * Gives fragments location access by forwarding to a LocationDelegate that onCreate builds from
 * the host activity. Each public request method first checks that the fragment is added and has an
 * activity, then hands its callbacks to the delegate. Permission and activity results that reach
 * the fragment are passed back to the same delegate. If there is no activity at creation, the
 * delegate stays null and every call does nothing.
 */
package com.jalvito.sprt.ui.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle

abstract class LocationFragment : BaseFragment() {

    private var locationDelegate: LocationDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            locationDelegate = LocationDelegate(it).apply {
                init()
                // Asks for permissions through the fragment's own requestPermissions, so the
                // result is delivered to this fragment's onRequestPermissionsResult below and from
                // there back to the delegate.
                requestPermission = {
                    requestPermissions(
                            it,
                            1332
                    )
                }
            }
        }
    }

    fun requestLocationSettings(
            request: () -> Unit = {},
            decline: () -> Unit = {}) {
        if (isAttached()) {
            locationDelegate?.requestLocationSettings(request, decline)
        }
    }

    fun requestLocation(request: ((location: Location?) -> Unit)?,
                        decline: (() -> Unit)? = null,
                        complete: (() -> Unit)? = null) {
        if (isAttached()) {
            locationDelegate?.requestLocation(
                    request,
                    decline,
                    complete
            )
        }
    }

    fun requestLocationUpdates(
            request: ((location: Location) -> Unit)? = null,
            decline: (() -> Unit)? = null,
            numUpdates: Int? = null) {
        if (isAttached()) {
            locationDelegate?.requestLocationUpdates(
                    request,
                    decline,
                    numUpdates
            )
        }
    }

    fun stopLocationUpdates() {
        if (isAttached()) {
            locationDelegate?.stopLocationUpdates()
        }
    }

    /**
     * True only while the fragment is added and still has an activity; otherwise the request
     * methods drop the call silently, without invoking decline.
     */
    private fun isAttached() =
            (isAdded && activity != null)

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is handed to the delegate unfiltered; picking out its own request
        // codes is left to the delegate.
        locationDelegate?.onActivityResult(requestCode, resultCode, data)
    }
}
