/*
 * Shows a dialog with a range calendar that starts from `dateFrom` and `dateTo`. Each tap writes
 * the current selection back into those two fields, and the dialog reports the final range through
 * a callback. `openDatePicker` builds the dialog, sets up the picker and attaches a listener. That
 * listener calls `handleDateSelection`, which updates the fields and uses `showDateTitle` to
 * refresh the label.
 */
package com.jalvito.sprt.ui.common.util

import android.content.Context
import android.graphics.Color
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

/**
 * The dialog changes `dateFrom` and `dateTo` directly, so after a cancel they still hold the last
 * range that was tapped.
 */
class DatePickerUtil(val context: Context, var dateFrom: Calendar?, var dateTo: Calendar?) {
    companion object {
        /**
         * Sets the selectable window: from today to the same day this many years later.
         */
        private const val MAX_DATE_RANGE_YEARS = 10
    }

    fun openDatePicker(callback: (dateFrom: Calendar?, dateTo: Calendar?) -> Unit) {
        // OK reports only when both ends are set. Clear reports two nulls. Cancel reports nothing.
        // The dialog is shown first and its picker is set up afterwards.
        val dialog = MaterialDialog.Builder(context)
                .customView(R.layout.dialog_date_range, false)
                .positiveText(R.string.global_ok)
                .negativeText(R.string.global_cancel)
                .neutralText(R.string.global_clear)
                .positiveColor(context.resources.getColor(R.color.colorAccent))
                .negativeColor(context.resources.getColor(R.color.colorButtonDisabled))
                .neutralColor(context.resources.getColor(R.color.colorAccent))
                .onPositive { _, _ ->
                    if (dateFrom != null && dateTo != null) {
                        callback(dateFrom, dateTo)
                    }
                }
                .onNeutral { _, _ ->
                    callback(null, null)
                }
                .backgroundColor(Color.WHITE)
                .show()


        val today = Calendar.getInstance()
        val nextYear = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, MAX_DATE_RANGE_YEARS)
        // `init` returns the picker's fluent initializer, so the mode and preselected dates are
        // set on it. The lines below fetch the view again to set the typeface and listener.
        val calendarDatePicker = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
                .init(today.time, nextYear.time, Locale.getDefault())
        calendarDatePicker.inMode(CalendarPickerView.SelectionMode.RANGE)
        dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setTitleTypeface(ResourcesCompat.getFont(context, R.font.ginger))
        // Both selecting and unselecting run `handleDateSelection`, which reads the whole current
        // selection again.
        dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date?) {
                handleDateSelection(dialog)
            }

            override fun onDateUnselected(date: Date?) {
                handleDateSelection(dialog)
            }

        })
        // The saved range is preselected only when both ends exist; otherwise the label shows the
        // "no selection" text.
        if (dateFrom != null && dateTo != null) {
            val dates = mutableListOf(dateFrom?.time, dateTo?.time)
            calendarDatePicker.withSelectedDates(dates)
            showDateTitle(dialog)
        } else {
            val textView = dialog.view.findViewById<TextView>(R.id.tvTimeRange)
            textView.text = context.getString(R.string.event_filters_date_no_selected)
        }
    }

    private fun handleDateSelection(dialog: MaterialDialog) {
        // Any tap turns OK on; it is turned off again below if nothing is left selected.
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = true
        val calendarDatePicker = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
        val dates = calendarDatePicker.selectedDates

        if (dates.size > 1) {
            // Sorting puts the earliest date first. For example, a selection of day 12 then day 10
            // gives from = 10 and to = 12.
            dates.sortBy { it.time }
        }
        if (dates.size > 0) {
            // With one selected day, from and to are the same date.
            dateFrom = Calendar.getInstance().apply { time = dates.first() }
            dateTo = Calendar.getInstance().apply { time = dates.last() }
            showDateTitle(dialog)
        } else {
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
            dateFrom = null
            dateTo = null
            val textView = dialog.view.findViewById<TextView>(R.id.tvTimeRange)
            textView.text = ""
        }
    }

    private fun showDateTitle(dialog: MaterialDialog) {
        // The day of year alone is not enough: day 40 of two different years would match. So the
        // year is compared too, and a single-day range shows one date instead of two lines.
        if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) && dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {
            val textView = dialog.view.findViewById<TextView>(R.id.tvTimeRange)
            textView.text = dateFrom?.time?.formatEventAddScheduleDate()
        } else {
            val textView = dialog.view.findViewById<TextView>(R.id.tvTimeRange)
            textView.text = buildString {
                append(dateFrom?.time?.formatEventAddScheduleDate())
                append("\n")
                append(dateTo?.time?.formatEventAddScheduleDate())
            }
        }

    }
}
