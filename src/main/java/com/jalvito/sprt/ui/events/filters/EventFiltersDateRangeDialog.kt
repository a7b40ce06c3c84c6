package com.jalvito.sprt.ui.events.filters

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun EventFiltersFragment.showDateRangeDialog(view: View?) {
    // Picks live in these locals and reach the fragment only on OK, so Cancel leaves dateFrom and
    // dateTo untouched.
    var dateFromCalendar: Calendar? = null
    var dateToCalendar: Calendar? = null
    val dialog = MaterialDialog.Builder(requireActivity())
        .customView(R.layout.dialog_date_range, false)
        .positiveText(R.string.global_ok)
        .negativeText(R.string.global_cancel)
        .positiveColor(requireActivity().resources.getColor(R.color.colorAccent))
        .negativeColor(requireActivity().resources.getColor(R.color.colorAccent))
        .onPositive { materialDialog: MaterialDialog, dialogAction: DialogAction? ->
            tvDateRange.text = when {
                // An incomplete selection blanks the field and keeps the previous dateFrom and
                // dateTo.
                dateFromCalendar == null -> ""
                dateToCalendar == null -> ""
                // Day of year and year must both match, since day 40 of two different years is not
                // the same day. A same-day pick is stored as dateFrom only, with dateTo null.
                dateFromCalendar?.get(Calendar.DAY_OF_YEAR) == dateToCalendar?.get(Calendar.DAY_OF_YEAR) &&
                        dateFromCalendar?.get(Calendar.YEAR) == dateToCalendar?.get(Calendar.YEAR) -> {
                    dateFrom = dateFromCalendar
                    dateTo = null
                    dateFrom?.time?.formatEventAddScheduleDate()
                }
                else -> {
                    dateFrom = dateFromCalendar
                    dateTo = dateToCalendar
                    "${dateFrom?.time?.formatEventAddScheduleDate()}\n${dateTo?.time?.formatEventAddScheduleDate()}"
                }
            }
        }
        .backgroundColor(Color.WHITE)
        .show()

    // Selectable dates run from today to ten years ahead.
    val nextYear = Calendar.getInstance()
    nextYear.add(Calendar.YEAR, 10)
    val hideArrows = dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView
    val initializer = hideArrows
        .init(Calendar.getInstance().time,
                nextYear.time, Locale.getDefault())

    initializer.inMode(CalendarPickerView.SelectionMode.RANGE)

    val tf: Typeface? = ResourcesCompat.getFont(requireActivity(), R.font.ginger)
    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setTitleTypeface(tf)
    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).typeface =
        Typeface.create("sans-serif-medium", Typeface.NORMAL)
    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setTitleTypeface(
        Typeface.create("sans-serif-medium", Typeface.NORMAL)
    )


    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setOnDateSelectedListener(object :
        CalendarPickerView.OnDateSelectedListener {
        override fun onDateSelected(date: Date) {
            // A click after a complete range starts a new one
            if (dateFromCalendar == null) {
                dateFromCalendar = Calendar.getInstance()
                dateFromCalendar?.time = date
            } else if (dateFromCalendar != null && dateToCalendar != null) {
                dateFromCalendar = Calendar.getInstance()
                dateToCalendar = null
                dateFromCalendar?.time = date
            } else {
                dateToCalendar = Calendar.getInstance()
                dateToCalendar?.time = date
            }

            // The preview stays blank until both ends are picked, and a same-day pair shows one
            // date.
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = when {
                dateFromCalendar == null -> ""
                dateToCalendar == null -> ""
                dateFromCalendar?.get(Calendar.DAY_OF_YEAR) == dateToCalendar?.get(Calendar.DAY_OF_YEAR) &&
                        dateFromCalendar?.get(Calendar.YEAR) == dateToCalendar?.get(Calendar.YEAR) -> {
                    dateFromCalendar?.time?.formatEventAddScheduleDate()
                }
                else -> {
                    "${dateFromCalendar?.time?.formatEventAddScheduleDate()}\n${dateToCalendar?.time?.formatEventAddScheduleDate()}"
                }
            }
        }

        override fun onDateUnselected(date: Date) {
        }
    })
    // A saved range is preselected, but the local selection stays null, so OK without a new click
    // leaves dateFrom and dateTo as they were. A single saved day has dateTo null and gets today
    // preselected instead.
    if (dateFrom != null && dateTo != null) {
        val dates = mutableListOf(dateFrom?.time, dateTo?.time)
        initializer.withSelectedDates(dates)
        dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
            when {
                dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                        dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR) -> {
                    dateFrom?.time?.formatEventAddScheduleDate()

                }
                else -> {
                    "${dateFrom?.time?.formatEventAddScheduleDate()}\n${dateTo?.time?.formatEventAddScheduleDate()}"
                }
            }
    } else {
        val cal = Calendar.getInstance()
        initializer.withSelectedDate(cal.time)

        dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = cal.time?.formatEventAddScheduleDate()
        // Both ends start at now, so OK without a click commits today as a single day, and the
        // first click starts a new range instead of ending this one.
        dateFromCalendar = Calendar.getInstance()
        dateToCalendar = Calendar.getInstance()
    }
}
