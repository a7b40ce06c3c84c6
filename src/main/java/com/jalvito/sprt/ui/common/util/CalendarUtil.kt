package com.jalvito.sprt.ui.common.util

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.Event
import com.crashlytics.android.Crashlytics
import com.pixplicity.easyprefs.library.Prefs
import java.util.TimeZone
import java.util.concurrent.Callable

/**
 * The device's own calendar for new entries: a visible calendar the user may write to, the
 * primary one first. Null when the device has none.
 */
private fun calendarID(activity: Activity): Long? = activity.contentResolver?.query(
    CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
    "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
    arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()), "${CalendarContract.Calendars.IS_PRIMARY} DESC"
)?.use { if (it.moveToFirst()) it.getLong(0) else null }

/**
 * Lint's permission check is suppressed because all calendar access here runs inside
 * ensurePermission with READ_CALENDAR and WRITE_CALENDAR.
 */
@SuppressLint("MissingPermission")
fun Event.addToCalendar(activity: Activity, successCallback: () -> Unit) {
    PermissionUtil.apply {
        ensurePermission(activity, Callable {
            // The calendar row id is stored per eventId, and 0 means this event has no calendar
            // entry yet.
            val calendarDBId = Prefs.getLong(PrefKeys.EVENT_CALENDAR_ID + eventId, 0)
            if (calendarDBId == 0L) {
                try {
                    val uri = activity.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, getEventData(activity))
                    // The new row id is the last path segment of the returned URI. Storing it
                    // makes later calls update that row instead of inserting a duplicate.
                    uri?.lastPathSegment?.let {
                        Prefs.putLong(PrefKeys.EVENT_CALENDAR_ID + eventId, it.toLong())
                    }
                    successCallback()
                } catch (e: Exception) {
                    Crashlytics.logException(e)
                }
            } else {
                // Updates target only the stored row, by appending its id to the events URI.
                val updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarDBId)
                val rowsUpdated = activity.contentResolver?.update(updateUri, getEventData(activity), null, null)
                // Nothing was updated: the stored calendar entry no longer exists, so insert a new one
                if (rowsUpdated == 0) {
                    val uri = activity.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, getEventData(activity))
                    uri?.lastPathSegment?.toLong()?.let {
                        Prefs.putLong(PrefKeys.EVENT_CALENDAR_ID + eventId, it)
                    }
                    successCallback()
                } else {
                    successCallback()
                }
            }
        }, null, READ_CALENDAR, WRITE_CALENDAR)
    }

}

@SuppressLint("MissingPermission")
fun Event.removeFromCalendar(activity: Activity) {
    PermissionUtil.apply {
        ensurePermission(activity, Callable {
            val calendarDBId = Prefs.getLong(PrefKeys.EVENT_CALENDAR_ID + eventId, 0)
            if (calendarDBId != 0L) {
                try {
                    val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarDBId)
                    val rows = activity.contentResolver?.delete(deleteUri, null, null)
                    // A null count (no content resolver) also clears the stored id. A count of 0
                    // keeps it.
                    if (rows == null || rows != 0) {
                        Prefs.remove(PrefKeys.EVENT_CALENDAR_ID + eventId)
                    }
                } catch (e: Exception) {
                    Crashlytics.logException(e)
                }
            }
        }, null, READ_CALENDAR, WRITE_CALENDAR)
    }
}

/**
 * Builds the row used for both insert and update. Times are epoch milliseconds, null dates or
 * location go in as null, and the zone is the device default when this is called. Without a
 * calendar of the user's the row names none, so an insert fails.
 */
private fun Event.getEventData(activity: Activity): ContentValues {
    val values = ContentValues()
    values.put(CalendarContract.Events.DTSTART, startDate?.time)
    values.put(CalendarContract.Events.DTEND, endDate?.time)
    values.put(CalendarContract.Events.TITLE, name)
    values.put(CalendarContract.Events.DESCRIPTION, description)
    calendarID(activity)?.let { values.put(CalendarContract.Events.CALENDAR_ID, it) }
    values.put(CalendarContract.Events.EVENT_LOCATION, location?.name)
    val timeZone = TimeZone.getDefault()
    values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)

    return values
}
