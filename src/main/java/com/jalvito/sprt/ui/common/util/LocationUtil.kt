package com.jalvito.sprt.ui.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices

object LocationUtil {

    /**
     * Hands the device's last known location to onSuccess. Nothing is called when there is none,
     * and onError gets a failure. The caller must hold the location permission.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(activity: Activity, onSuccess: (Location) -> Unit, onError: (Exception) -> Unit = {}) {
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener(activity) { location -> location?.let(onSuccess) }
            .addOnFailureListener(activity) { onError(it) }
    }
}
