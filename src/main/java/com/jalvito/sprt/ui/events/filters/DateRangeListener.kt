/*
 * Keeps two shared Ref holders in step with the dates selected in the dialog's CalendarPickerView,
 * and mirrors them into the dialog's tvTimeRange label. Select and unselect run the same steps:
 * enable the positive button, read the picker's whole current selection, sort it, and take its
 * earliest and latest dates as the range ends. An empty selection disables the button, sets both
 * holders to null and blanks the label. The holders belong to the caller, which can hand them to a
 * button callback such as DateFilterDialogCallback to copy into the fragment.
 */
package com.jalvito.sprt.ui.events.filters

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import android.widget.TextView

class DateRangeListener(private val dialog: MaterialDialog,
                        private val tempDateFrom: Ref.ObjectRef<Calendar?>,
                        private val tempDateTo: Ref.ObjectRef<Calendar?>
) : CalendarPickerView.OnDateSelectedListener {

    override fun onDateSelected(date: Date?) {
        // Enabled up front and switched off again below only when nothing is selected.
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = true
        val calendarPicker = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
        val selectedDates = calendarPicker.selectedDates
        // Sorting in place by epoch millis puts the earliest date first, so first() and last() are
        // the range ends whatever order the picker returned, e.g. [12 May, 10 May] becomes [10
        // May, 12 May].
        if (selectedDates.size > 1) {
            selectedDates.sortBy { it.time }
        }

        if (selectedDates.size > 0) {
            // Calendar.getInstance() returns a new object on each call, so a holder never shares
            // an instance with an earlier selection.
            tempDateFrom.element = Calendar.getInstance().apply { this.time = selectedDates.first() }
            tempDateTo.element = Calendar.getInstance().apply { this.time = selectedDates.last() }

            // A single day is shown once, a range as two lines
            if (tempDateFrom.element?.get(Calendar.DAY_OF_YEAR) == tempDateTo.element?.get(Calendar.DAY_OF_YEAR) &&
                    tempDateFrom.element?.get(Calendar.YEAR) == tempDateTo.element?.get(Calendar.YEAR)) {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                        tempDateFrom.element?.time?.let { it.formatEventAddScheduleDate() }
            } else {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                        tempDateFrom.element?.time?.let { it.formatEventAddScheduleDate() } +
                                "\n" + tempDateTo.element?.time?.let { it.formatEventAddScheduleDate() }
            }

        } else {
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
            tempDateFrom.element = null
            tempDateTo.element = null
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = ""
        }
    }

    /**
     * The range comes from the picker's remaining selection, not from the date passed in, so this
     * repeats onDateSelected; unselecting the only chosen date leaves an empty list and takes the
     * else branch.
     */
    override fun onDateUnselected(date: Date?) {
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = true
        val calendarPicker = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
        val selectedDates = calendarPicker.selectedDates
        if (selectedDates.size > 1) {
            selectedDates.sortBy { it.time }
        }

        if (selectedDates.size > 0) {
            tempDateFrom.element = Calendar.getInstance().apply { this.time = selectedDates.first() }
            tempDateTo.element = Calendar.getInstance().apply { this.time = selectedDates.last() }

            if (tempDateFrom.element?.get(Calendar.DAY_OF_YEAR) == tempDateTo.element?.get(Calendar.DAY_OF_YEAR) &&
                    tempDateFrom.element?.get(Calendar.YEAR) == tempDateTo.element?.get(Calendar.YEAR)) {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                        tempDateFrom.element?.time?.let { it.formatEventAddScheduleDate() }
            } else {
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text =
                        tempDateFrom.element?.time?.let { it.formatEventAddScheduleDate() } +
                                "\n" + tempDateTo.element?.time?.let { it.formatEventAddScheduleDate() }
            }

        } else {
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
            tempDateFrom.element = null
            tempDateTo.element = null
            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = ""
        }
    }

}
