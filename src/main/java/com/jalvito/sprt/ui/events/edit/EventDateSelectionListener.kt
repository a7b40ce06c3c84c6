/*
 * Keeps the shared from/to Ref holders and the dialog's summary text in step with the days
 * currently selected in the CalendarPickerView. Both callbacks rebuild their state from the
 * picker's whole selection rather than the single date passed in, so selecting and unselecting
 * give the same result for the same selection. The earliest selected day goes to the from holder
 * and the latest to the to holder, which DateRangeDialogCallback reads when the positive button is
 * clicked.
 */
package com.jalvito.sprt.ui.events.edit

import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class EventDateSelectionListener(
    private val dialog: MaterialDialog,
    private val tempDateFrom: Ref.ObjectRef<Calendar?>,
    private val tempDateTo: Ref.ObjectRef<Calendar?>
) :
    CalendarPickerView.OnDateSelectedListener {

    override fun onDateSelected(date: Date?) {
        // The positive button is enabled up front and turned off again below only if nothing
        // remains selected.
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = true
        val cpv =
            dialog.view.findViewById(R.id.calendarView) as CalendarPickerView

        val dates = cpv.selectedDates
        // Sorting by epoch milliseconds makes first() the earliest and last() the latest day,
        // whatever order the picker returned them in.
        if (dates.size > 1) dates.sortBy { it.time }
        if (dates.isNotEmpty()) {
            tempDateFrom.element = Calendar.getInstance()
            tempDateFrom.element!!.time = dates.first()

            tempDateTo.element = Calendar.getInstance()
            tempDateTo.element!!.time = dates.last()

            // Comparing day of year and year, not the full instant, treats a from and to on one
            // calendar day as a single date, while different days are shown on two lines.
            if (tempDateFrom.element!![Calendar.DAY_OF_YEAR] == tempDateTo.element!![Calendar.DAY_OF_YEAR] &&
                tempDateFrom.element!![Calendar.YEAR] == tempDateTo.element!![Calendar.YEAR]
            ) {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    tempDateFrom.element!!.time.formatEventAddScheduleDate()
            } else {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    "${tempDateFrom.element!!.time.formatEventAddScheduleDate()}\n${
                    tempDateTo.element!!.time.formatEventAddScheduleDate()
                }"
            }
        } else {
            // An empty selection nulls both holders so the dialog's click callback sees no range,
            // and the button is disabled to match.
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
            tempDateFrom.element = null
            tempDateTo.element = null
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = ""
        }
    }

    /**
     * Repeats the onDateSelected steps, so removing a day recomputes the range from what stays
     * selected.
     */
    override fun onDateUnselected(date: Date?) {
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = true
        val cpv =
            dialog.view.findViewById(R.id.calendarView) as CalendarPickerView

        val dates = cpv.selectedDates
        if (dates.size > 1) dates.sortBy { it.time }
        if (dates.isNotEmpty()) {
            tempDateFrom.element = Calendar.getInstance()
            tempDateFrom.element!!.time = dates.first()

            tempDateTo.element = Calendar.getInstance()
            tempDateTo.element!!.time = dates.last()

            if (tempDateFrom.element!![Calendar.DAY_OF_YEAR] == tempDateTo.element!![Calendar.DAY_OF_YEAR] &&
                tempDateFrom.element!![Calendar.YEAR] == tempDateTo.element!![Calendar.YEAR]
            ) {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    tempDateFrom.element!!.time.formatEventAddScheduleDate()
            } else {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                    "${tempDateFrom.element!!.time.formatEventAddScheduleDate()}\n${
                    tempDateTo.element!!.time.formatEventAddScheduleDate()
                }"
            }
        } else {
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
            tempDateFrom.element = null
            tempDateTo.element = null
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = ""
        }
    }
}
