/*
 * Shows a 24-hour time picker for the event's start, opened at the start's current hour and
 * minute. The chosen hour and minute are applied to the start's existing date and keep its
 * seconds; the picker's seconds value is not used. If the new start would fall after an end on the
 * same calendar day, the end moves one day later at its own time, so the start never overtakes the
 * end within one day, and the time and date range fields are rewritten. Otherwise only the start
 * and its field change.
 */
package com.jalvito.sprt.ui.events.edit

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.formatTime
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

fun EventEditFragment.showTimeFromPickerDialog() {
    val calendar = Calendar.getInstance()
    calendar.time = event.startDate
    val tpd = TimePickerDialog.newInstance(
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(dialog: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                    // The end reference falls back to the old start when there is no end, so a
                    // start-only event is compared against its previous start time.
                    val selectedTo: Calendar? = Calendar.getInstance()
                    if (event.endDate != null) {
                        selectedTo?.time = event.endDate
                    } else if (event.startDate != null) {
                        selectedTo?.time = event.startDate
                    }
                    val selectedFrom = Calendar.getInstance()
                    selectedFrom.time = event.startDate
                    selectedFrom[Calendar.HOUR_OF_DAY] = hourOfDay
                    selectedFrom[Calendar.MINUTE] = minute
                    // Example: an event runs from 09:00 to 11:00 on one day. Picking 12:30 enters
                    // this branch. Picking 10:00, or having an end on a later day, takes the else
                    // path and leaves the end untouched.
                    if (selectedTo != null
                            && selectedFrom.after(selectedTo)
                            && selectedFrom[Calendar.DAY_OF_YEAR] == selectedTo[Calendar.DAY_OF_YEAR]
                            && selectedFrom[Calendar.YEAR] == selectedTo[Calendar.YEAR]) {
                        val selectedFromNew = Calendar.getInstance()
                        selectedFromNew.time = event.startDate
                        selectedFromNew[Calendar.HOUR_OF_DAY] = selectedFrom[Calendar.HOUR_OF_DAY]
                        selectedFromNew[Calendar.MINUTE] = selectedFrom[Calendar.MINUTE]
                        view!!.findViewById<TextInputLayout>(R.id.tilTimeFrom).editText?.setText(selectedFrom.time?.formatTime())
                        // This is written before the end is rebuilt, because with no end date the
                        // lines below copy this new start. With no end and a start of 09:00,
                        // picking 10:00 gives an end of 10:00 on the next day.
                        event.startDate = selectedFromNew.time
                        val selectedToNew = Calendar.getInstance()
                        if (event.endDate != null) {
                            selectedToNew.time = event.endDate
                        } else if (event.startDate != null) {
                            selectedToNew.time = event.startDate
                        }
                        selectedToNew[Calendar.HOUR_OF_DAY] = selectedToNew[Calendar.HOUR_OF_DAY]
                        selectedToNew[Calendar.MINUTE] = selectedToNew[Calendar.MINUTE]
                        // Add one day to set next day for time to
                        selectedToNew.add(Calendar.DAY_OF_YEAR, 1)
                        view!!.findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText(selectedToNew.time?.formatTime())
                        // The stored end is the old end time one day later, for example 11:00 the
                        // next day in the example above.
                        event.endDate = selectedToNew.time
                        if (selectedFromNew[Calendar.DAY_OF_YEAR] == selectedToNew[Calendar.DAY_OF_YEAR]
                                && selectedFromNew[Calendar.YEAR] == selectedToNew[Calendar.YEAR]) {
                            view!!.findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText(
                                    selectedToNew.time?.formatEventAddScheduleDate()
                            )
                        } else {
                            // The start and end dates are joined with a dash for the range field.
                            view!!.findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText(
                                    "${selectedFromNew.time?.formatEventAddScheduleDate()} - ${selectedToNew.time?.formatEventAddScheduleDate()}"
                            )
                        }
                        view!!.findViewById<TextInputLayout>(R.id.tilTimeFrom).editText?.setText(selectedFromNew.time?.formatTime())
                        view!!.findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText(selectedToNew.time?.formatTime())
                    } else {
                        val selectedFrom = Calendar.getInstance()
                        selectedFrom.time = event.startDate
                        selectedFrom[Calendar.HOUR_OF_DAY] = hourOfDay
                        selectedFrom[Calendar.MINUTE] = minute
                        view!!.findViewById<TextInputLayout>(R.id.tilTimeFrom).editText?.setText(selectedFrom.time?.formatTime())
                        // Only the start moves here; the end and the range field keep their
                        // previous values.
                        event.startDate = selectedFrom.time
                    }
                }
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
    )
    tpd.setThemeDark(false)
    // Uses the activity's support fragment manager. The tag names this dialog.
    tpd.show(requireActivity().supportFragmentManager, "TimeFromPickerDialog")
}
