/*
 * Holds shared formatters and the parse and format extensions that convert between Date and
 * display or server strings. Display patterns use the device locale, while the ISO 8601 and filter
 * patterns use Locale.US. Each extension reuses one top-level SimpleDateFormat instance, so a
 * timezone set on a formatter stays in force for every later call that uses it.
 */
package com.jalvito.sprt.ui.common.extension

import android.content.Context
import com.jalvito.sprt.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.ocpsoft.prettytime.PrettyTime

val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

val dateFullFormat: SimpleDateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

val dateTimeFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy ∙ HH:mm", Locale.getDefault())

val stringTimeFormat: SimpleDateFormat = SimpleDateFormat(" ∙ HH:mm", Locale.getDefault())

val timeDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())

val eventItemTimeFormat: SimpleDateFormat = SimpleDateFormat("EEE, d MMM ∙ HH:mm", Locale.getDefault())

val eventAddScheduleFormat: SimpleDateFormat = SimpleDateFormat("EEE, MMM d yyyy", Locale.getDefault())

val parseDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

val iso8601DateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)

val dateFilterFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

var intervalFormat = "%d%s"
    private set

fun String.parseDate() : Date? {
    // These strings carry no offset, so they are read as UTC; unparsable input yields null.
    parseDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        parseDateFormat.parse(this)
    } catch (err: ParseException) {
        err.printStackTrace()
        null
    }
}

fun String.parseISO8601Date(): Date? {
    // After this runs once, formatISO8601Date also formats in UTC, because it uses the same
    // instance.
    iso8601DateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        iso8601DateFormat.parse(this)
    } catch (err: ParseException) {
        err.printStackTrace()
        null
    }
}

fun Date.formatDate(): String {
    return dateFormat.format(this)
}

fun Date.formatDateFull(): String {
    return dateFullFormat.format(this)
}

fun Date.formatTime(): String {
    return timeFormat.format(this)
}

fun Date.formatEventItemTime(): String {
    return eventItemTimeFormat.format(this)
}

fun Date.formatDateTime(): String {
    return dateTimeFormat.format(this)
}

fun Date.stringDateTime(): String {
    return stringTimeFormat.format(this)
}

fun Date.formatTimeDate(): String {
    return timeDateFormat.format(this)
}

fun Date.formatISO8601Date(): String {
    return iso8601DateFormat.format(this)
}

fun Date.formatDateFilter(): String {
    return dateFilterFormat.format(this)
}

fun Date.formatEventAddScheduleDate(): String {
    return eventAddScheduleFormat.format(this)
}

/**
 * Any time later than now returns the global_now string instead of a future phrase; otherwise
 * PrettyTime describes the gap in the device language, such as a few minutes ago.
 */
fun Date.calculateInterval(context: Context): String {
    if (time > Date().time) return context.getString(R.string.global_now)
    val p = PrettyTime(Locale.getDefault())
    return p.format(this)
}
