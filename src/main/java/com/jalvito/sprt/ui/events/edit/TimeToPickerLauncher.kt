/*
 * Shows a 24-hour time picker for an event's end time, prefilled with the current end or with one
 * hour after the start. Only the picked hour and minute are applied, onto the end's date, or onto
 * the start's date when no end exists. If that puts the end before the start on the same calendar
 * day, the end moves to the next day and the date-range field is refreshed. Otherwise only the end
 * time changes. The callback reads and writes the fragment's event and text fields directly, so
 * the fragment's view must still exist when it fires.
 */
package com.jalvito.sprt.ui.events.edit

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.formatTime
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.util.Calendar

internal class TimeToPickerLauncher internal constructor(private val fragment: EventEditFragment) {

    fun launch() {
        // Preselected time is the stored end, or the start plus one hour; for example, a start of
        // 14:30 with no end opens the picker at 15:30.
        val tempTimeTo = Calendar.getInstance()
        if (fragment.event.endDate != null) {
            tempTimeTo.time = fragment.event.endDate
        } else {
            tempTimeTo.time = fragment.event.startDate
            tempTimeTo.add(Calendar.HOUR_OF_DAY, 1)
        }

        // Time To Picker
        val timeToPickerDialog = TimePickerDialog.newInstance(
            { view, hourOfDay, minute, second ->
                val dateTimeFrom = Calendar.getInstance()
                dateTimeFrom.time = fragment.event.startDate

                val tempTimeTo = Calendar.getInstance()
                // The date comes from the current end, or from the start when there is none. The
                // seconds and milliseconds keep their earlier values, and the picker's seconds
                // argument is not used.
                tempTimeTo.time = fragment.event.endDate ?: fragment.event.startDate
                tempTimeTo.set(Calendar.HOUR_OF_DAY, hourOfDay)
                tempTimeTo.set(Calendar.MINUTE, minute)

                // Roll over only when the new end is earlier than the start and both fall on the
                // same day of the same year. An end that is earlier but on another date takes the
                // else branch unchanged.
                if (dateTimeFrom.after(tempTimeTo) && dateTimeFrom[Calendar.DAY_OF_YEAR] == tempTimeTo[Calendar.DAY_OF_YEAR] && dateTimeFrom[Calendar.YEAR] == tempTimeTo[Calendar.YEAR]) {
                    val newFrom = Calendar.getInstance()
                    // newFrom copies the start and then sets back its own hour and minute, so the
                    // stored start stays equal to the old start and only its field is rewritten.
                    newFrom.time = fragment.event.startDate
                    newFrom.set(Calendar.HOUR_OF_DAY, dateTimeFrom[Calendar.HOUR_OF_DAY])
                    newFrom.set(Calendar.MINUTE, dateTimeFrom[Calendar.MINUTE])
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilTimeFrom).editText?.setText(newFrom.time?.formatTime())
                    fragment.event.startDate = newFrom.time

                    val dateTimeTo = Calendar.getInstance()
                    if (fragment.event.endDate != null) {
                        dateTimeTo.time = fragment.event.endDate
                    } else if (fragment.event.startDate != null) {
                        dateTimeTo.time = fragment.event.startDate
                    }

                    dateTimeTo.set(Calendar.HOUR_OF_DAY, tempTimeTo[Calendar.HOUR_OF_DAY])
                    dateTimeTo.set(Calendar.MINUTE, tempTimeTo[Calendar.MINUTE])
                    // Moves the end one day after its base date. For example, with a start at
                    // 22:00 and 01:00 picked, the end becomes 01:00 on the following day.
                    dateTimeTo.add(Calendar.DAY_OF_YEAR, 1)

                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText(tempTimeTo.time?.formatTime())
                    fragment.event.endDate = dateTimeTo.time

                    // Shows a single date when start and end share a day, otherwise a "from - to"
                    // range of both dates.
                    if (newFrom[Calendar.DAY_OF_YEAR] == dateTimeTo[Calendar.DAY_OF_YEAR] && newFrom[Calendar.YEAR] == dateTimeTo[Calendar.YEAR]) {
                        fragment.requireView().findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText(dateTimeTo.time?.formatEventAddScheduleDate())
                    } else {
                        fragment.requireView().findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText("${newFrom.time?.formatEventAddScheduleDate()} - ${dateTimeTo.time?.formatEventAddScheduleDate()}")
                    }

                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilTimeFrom).editText?.setText(newFrom.time?.formatTime())
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText(dateTimeTo.time?.formatTime())
                } else {
                    // Normal case: keep the end's date, or the start's when there is no end, and
                    // replace only the hour and minute. There is no day shift here.
                    val newTo = Calendar.getInstance()
                    if (fragment.event.endDate != null) {
                        newTo.time = fragment.event.endDate
                    } else if (fragment.event.startDate != null) {
                        newTo.time = fragment.event.startDate
                    }
                    newTo.set(Calendar.HOUR_OF_DAY, tempTimeTo[Calendar.HOUR_OF_DAY])
                    newTo.set(Calendar.MINUTE, tempTimeTo[Calendar.MINUTE])
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText(tempTimeTo.time?.formatTime())
                    fragment.event.endDate = newTo.time
                }
            },
            tempTimeTo[Calendar.HOUR_OF_DAY],
            tempTimeTo[Calendar.MINUTE],
            true
        )
        timeToPickerDialog.setThemeDark(false)
        // Shown through the activity's fragment manager under this tag, so any lookup by tag has
        // to use the same string.
        timeToPickerDialog.show(fragment.requireActivity().supportFragmentManager, "TimeFromPickerDialog")
    }
}
