package com.jalvito.sprt.ui.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle

import androidx.core.app.ActivityCompat

/**
 * Base activity to request access to the location and get current location
 */
abstract class LocationActivity : BaseActivity() {
    /**
     * Initialised in onCreate, so calling any of the location methods before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationDelegate: LocationDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationDelegate = LocationDelegate(this)
        locationDelegate.init()
        // This must be set before any location call. Without it, a missing permission makes the
        // delegate do nothing. The request code has to be REQUEST_PERMISSION_LOCATION so that the
        // delegate recognises the result.
        locationDelegate.requestPermission = {
            ActivityCompat.requestPermissions(
                this,
                it,
                LocationDelegate.REQUEST_PERMISSION_LOCATION
            )
        }
    }

    fun requestLocationSettings(
        request: () -> Unit = {},
        decline: () -> Unit = {}
    ) = locationDelegate.requestLocationSettings(request, decline)

    fun requestLocation(
        request: ((Location) -> Unit)?,
        decline: (() -> Unit)? = null,
        complete: (() -> Unit)? = null
    ) = locationDelegate.requestLocation(request, decline, complete)


    /**
     * Request location updates
     *
     * @param request required (critical) action. called for every location update
     * @param decline required (critical) action in case permission is declined
     * @param numUpdates is max number of location results that can be delivered
     */
    fun requestLocationUpdates(
        request: ((Location) -> Unit)? = null,
        decline: (() -> Unit)? = null,
        numUpdates: Int? = null
    ) = locationDelegate.requestLocationUpdates(request, decline, numUpdates)

    fun stopLocationUpdates() = locationDelegate.stopLocationUpdates()

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarded so the delegate can retry the stored requests once permission is granted, or
        // run the decline actions if it is refused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The delegate only reacts to its own settings-resolution request code and ignores the
        // rest.
        super.onActivityResult(requestCode, resultCode, data)
        locationDelegate.onActivityResult(requestCode, resultCode, data)
    }
}
