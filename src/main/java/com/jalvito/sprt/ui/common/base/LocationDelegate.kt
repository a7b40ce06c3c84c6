package com.jalvito.sprt.ui.common.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * location delegate which provides location methods for an activity that demand location features
 */
class LocationDelegate(val activity: Activity) {
    // state information
    private var isSettingsChecking = false
    private lateinit var locationClient: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null

    // requests
    private var requestLocationSettings: (() -> Unit)? = null
    private var request: ((Location) -> Unit)? = null
    private var requestUpdate: ((Location) -> Unit)? = null
    private var requestUpdateCount: Int? = null

    // callbacks
    private var declineLocationSettings: (() -> Unit)? = null
    private var decline: (() -> Unit)? = null
    private var complete: (() -> Unit)? = null
    private var declineUpdate: (() -> Unit)? = null
    private var completeUpdate: (() -> Unit)? = null

    private lateinit var locationRequest: LocationRequest

    var requestPermission: ((Array<String>) -> Unit)? = null

    /**
     * Must run before requestLocation, requestLocationUpdates or stopLocationUpdates, because
     * locationClient is lateinit.
     */
    fun init() {
        locationClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    /**
     * This replaces any previous request. Updates come every 10000 ms, but no faster than every
     * 5000 ms. A null numUpdates leaves the count unset.
     */
    fun createLocationRequest(numUpdates: Int? = null) {
        locationRequest = LocationRequest().apply {
            interval = UPDATE_INTERVAL_IN_MILLISECONDS
            fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            numUpdates?.let {
                this.numUpdates = it
            }
        }
    }

    /**
     * Request location settings
     *
     * @param request action is executed when settings are ok
     * @param decline action is executed when settings are disabled
     */
    fun requestLocationSettings(request: () -> Unit = {}, decline: () -> Unit = {}) {
        requestLocationSettings = request
        declineLocationSettings = decline

        createLocationRequest()
        checkLocationSettings()
    }

    /**
     * Request single location
     *
     * @param request action is executed when location is found
     * @param decline action fires when location permission is declined
     * @param complete action fires when the last location request completes
     */
    fun requestLocation(
        request: ((Location) -> Unit)?,
        decline: (() -> Unit)? = null,
        complete: (() -> Unit)? = null
    ) {
        // These are kept so that onRequestPermissionsResult can repeat the call after a grant.
        // Each call overwrites the previous ones.
        this.request = request
        this.decline = decline
        this.complete = complete

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission?.invoke(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            // lastLocation can be null when no fix is cached. In that case request is skipped, but
            // complete still fires.
            locationClient.lastLocation
                .addOnSuccessListener(activity) { location ->
                    location?.let {
                        // successful call
                        request?.invoke(it)
                    }
                }
                .addOnCompleteListener {
                    // called whatever the outcome
                    complete?.invoke()
                }
        }
    }


    /**
     * Request location updates
     *
     * @param request action executes on every location update
     * @param decline required (critical) action that can be triggered in case permission is declined
     * @param numUpdates is max number of location results that can be delivered
     */
    fun requestLocationUpdates(
        request: ((Location) -> Unit)? = null,
        decline: (() -> Unit)? = null,
        numUpdates: Int? = null
    ) {
        requestUpdate = request
        declineUpdate = decline
        requestUpdateCount = numUpdates
        // The previous callback is removed first, so repeated calls never leave two callbacks
        // registered.
        stopLocationUpdates()
        createLocationRequest(numUpdates)

        // With a null request nothing new is registered, so earlier updates simply stay stopped.
        request?.let {
            createLocationCallback(it)

            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermission?.invoke(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
            } else {
                // A null Looper delivers callbacks on the calling thread's Looper.
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
        }
    }

    fun stopLocationUpdates() {
        // This does nothing until a callback has been created. The callback is kept after removal,
        // so calling this again removes it again.
        locationCallback?.let {
            locationClient.removeLocationUpdates(it)
        }
    }

    /**
     * Check location settings availability
     */
    private fun checkLocationSettings() {
        // setAlwaysShow(true) asks for the settings dialog to be shown whenever resolution is
        // needed.
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
            .let {
                val client = LocationServices.getSettingsClient(activity)
                client.checkLocationSettings(it).apply {
                    addOnCompleteListener {
                        try {
                            // This throws ApiException when the settings don't satisfy
                            // locationRequest. Without the exception, the request action runs
                            // straight away.
                            getResult(ApiException::class.java)
                            // enabled
                            requestLocationSettings?.invoke()
                        } catch (exception: ApiException) {
                            // not enabled
                            when (exception.statusCode) {
                                // need to resolve error
                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                    // The user's answer arrives later through onActivityResult
                                    // with REQUEST_CHECK_SETTINGS. Any status code other than
                                    // RESOLUTION_REQUIRED invokes the decline action.
                                    try {
                                        (exception as ResolvableApiException).startResolutionForResult(
                                            activity,
                                            REQUEST_CHECK_SETTINGS
                                        )
                                    } catch (e: IntentSender.SendIntentException) {
                                        // sending exception error
                                        Log.e(TAG, "Send resolution intent error")
                                    } catch (e: ClassCastException) {
                                        // not resolvable, ignore it
                                    }
                                }
                                else -> {
                                    declineLocationSettings?.invoke()
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Create location callback object
     *
     * @param request action executes on every location update
     */
    private fun createLocationCallback(request: ((Location) -> Unit)) {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // Only the most recent location of the batch is passed on.
                super.onLocationResult(locationResult)

                locationResult?.let {
                    val lastLocation = it.lastLocation
                    request(lastLocation)
                }
            }
        }
    }

    /**
     * Action executes when permission is provided or canceled by activity
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSION_LOCATION -> {
                // An empty grantResults, for example after an interrupted request, counts as a
                // decline. Only the first entry is checked because a single permission is
                // requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // retry loading location now that permission is granted
                    request?.let {
                        // This repeats the permission check. Since it is now granted, the call
                        // goes straight to lastLocation.
                        requestLocation(it, decline, complete)
                    }
                    requestUpdate?.let {
                        requestLocationUpdates(it, declineUpdate, requestUpdateCount)
                    }
                } else {
                    // permission declined
                    decline?.invoke()
                    // Both decline actions fire when a single and an update request were both
                    // pending.
                    declineUpdate?.invoke()
                }
            }
        }
    }

    /**
     * Action executes when activity return with some result
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> {
                // Result codes other than OK and CANCELED are ignored.
                when (resultCode) {
                    // location is ok
                    Activity.RESULT_OK -> {
                        requestLocationSettings?.invoke()
                    }
                    // decline
                    Activity.RESULT_CANCELED -> {
                        declineLocationSettings?.invoke()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Public because LocationActivity passes it to requestPermissions. It must differ from
         * REQUEST_CHECK_SETTINGS.
         */
        const val REQUEST_PERMISSION_LOCATION = 1332
        private const val REQUEST_CHECK_SETTINGS = 1333
        private const val TAG = "LocationDelegate"

        // Frequency for active location updates in milliseconds (10 sec)
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        // Frequency for fastest location updates in milliseconds (5 sec)
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2
    }
}
