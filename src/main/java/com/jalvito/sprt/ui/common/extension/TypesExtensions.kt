/*
 * Unit conversions against the system display density, compact count labels, and a mapping from a
 * loaded Event to the model used to create or edit one.
 */
package com.jalvito.sprt.ui.common.extension

import android.content.res.Resources

import com.jalvito.sprt.service.common.GsonForceNull
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventCreateModel

/**
 * Divides by density and truncates, so 300 at density 2.0 gives 150.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Counts for small spaces: below 1000 as is, then in thousands and millions with at most one
 * decimal, e.g. 1500 gives "1.5K" and 2000000 gives "2M".
 */
fun Int.toShortString(): String = when {
    this >= 1_000_000 -> shortNumber(this / 1_000_000.0, "M")
    this >= 1_000 -> shortNumber(this / 1_000.0, "K")
    else -> toString()
}

private fun shortNumber(value: Double, suffix: String): String {
    // Flooring keeps labels from rounding up: 1999 gives 1.999, then 19 tenths, then "1.9K".
    val tenths = Math.floor(value * 10).toLong()
    // Whole tenths drop the decimal, so 3000 gives "3K".
    return (if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}") + suffix
}

fun Event.toEventCreateModel() = EventCreateModel().also {
    it.eventId = eventId
    it.name = name
    it.startDate = startDate
    it.endDate = endDate
    it.location = location
    it.sportId = sport?.sportId
    it.type = type?.type
    it.isPublic = isPublic
    it.requestToJoin = requestToJoin
    it.gender = gender?.status
    it.level = level?.level
    it.description = description
    it.minParticipants = minParticipants ?: 1
    // A null or non-positive maximum becomes -1, while a missing minimum becomes 1.
    it.maxParticipants = if ((maxParticipants ?: 0) > 0) maxParticipants else -1
    it.membershipId = GsonForceNull(membership?.fitnessCenterId)
    it.price = price
    it.eventPictureUrl = eventPictureUrl
}
