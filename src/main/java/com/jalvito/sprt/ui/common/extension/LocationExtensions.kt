package com.jalvito.sprt.ui.common.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.jalvito.sprt.service.model.Location as ApiLocation

/**
 * Distance in meters along the earth's surface.
 */
fun LatLng.distanceTo(other: LatLng): Float {
    val results = FloatArray(1)
    Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
    return results[0]
}

fun Location.toLatLng() = LatLng(latitude, longitude)

/**
 * Null when there is no location or it lacks a coordinate.
 */
fun ApiLocation?.toLatLng(): LatLng? {
    val latitude = this?.latitude ?: return null
    val longitude = this.longitude ?: return null
    return LatLng(latitude.toDouble(), longitude.toDouble())
}
