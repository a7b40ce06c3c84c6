/*
 * Opens a range calendar dialog for the fragment's event, seeded from its start and end. Start and
 * end are copied into two Ref holders that are shared by the selection listener and the OK
 * callback, so a value stored by one is seen by the other. The picker spans from now, or from an
 * earlier event start, to ten years ahead.
 */
package com.jalvito.sprt.ui.events.edit

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

fun EventEditFragment.showDateRangeDialog() {
    // Each holder gets its own Calendar instance, so changing the end later cannot alter the
    // start.
    val startCal = Ref.ObjectRef<Calendar?>()
    startCal.element = Calendar.getInstance()
    startCal.element!!.time = event.startDate
    val endCal = Ref.ObjectRef<Calendar?>()
    endCal.element = Calendar.getInstance()
    // With no end date the range collapses onto the start day, so the picker and the label treat
    // the event as lasting one day.
    endCal.element!!.time = event.endDate ?: event.startDate
    val dialog = MaterialDialog.Builder(requireActivity())
            .customView(R.layout.dialog_date_range, false)
            .positiveText(R.string.global_ok)
            .negativeText(R.string.global_cancel)
            .positiveColor(requireActivity().resources.getColor(R.color.colorAccent))
            .negativeColor(requireActivity().resources.getColor(R.color.colorAccent))
            .onPositive(DateRangeDialogCallback(this, startCal, endCal))
            .backgroundColor(Color.WHITE)
            .show()
    val nextYear = Calendar.getInstance()
    // Starts as the current moment and is the picker's lower bound unless it is moved down below.
    var lastYear = Calendar.getInstance()
    var selectedFromCal = Calendar.getInstance()
    var selectedToCal: Calendar? = Calendar.getInstance()
    selectedFromCal.time = event.startDate
    if (event.endDate != null) selectedToCal?.time = event.endDate
    else if (event.startDate != null) selectedToCal?.time = event.startDate
    nextYear.add(Calendar.YEAR, 10)
    // Allow selecting the event start even if it lies in the past
    if (selectedFromCal.before(lastYear)) {
        // Aliases the start calendar, so a start three months ago makes the calendar begin at that
        // start rather than at today.
        lastYear = selectedFromCal
    }
    val calendarView = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
            .init(lastYear.time, nextYear.time, Locale.getDefault())
    calendarView.inMode(CalendarPickerView.SelectionMode.RANGE)
    val gingerTitle = ResourcesCompat.getFont(requireActivity(), R.font.ginger)
    dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setTitleTypeface(gingerTitle)
    dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
            .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
    dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
            .setTitleTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
    dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setOnDateSelectedListener(
            EventDateSelectionListener(dialog, startCal, endCal))

    if (selectedToCal != null) {
        calendarView.withSelectedDates(mutableListOf(selectedFromCal.time, selectedToCal?.time))
        // The same-day test compares both day-of-year and year. An event from 09:00 to 17:00 on
        // one day gets one line, while one ending the next day gets both dates on separate lines.
        if (selectedFromCal[Calendar.DAY_OF_YEAR] == selectedToCal?.get(Calendar.DAY_OF_YEAR) && selectedFromCal[Calendar.YEAR] == selectedToCal?.get(
                        Calendar.YEAR
                )
        ) {
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    selectedFromCal.time?.formatEventAddScheduleDate()
        } else {
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    "${selectedFromCal.time?.formatEventAddScheduleDate()}\n${selectedToCal?.time?.formatEventAddScheduleDate()}"
        }
    } else {
        val today = Calendar.getInstance()
        calendarView.withSelectedDate(today.time)
        dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = today.time?.formatEventAddScheduleDate()
        startCal.element = Calendar.getInstance()
        endCal.element = Calendar.getInstance()
    }
}
