package com.jalvito.sprt.ui.events.filters

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

fun EventFiltersFragment.showDateRangeDialog(view: View?) {
    // Picks live in these refs and reach the fragment only on OK (DateFilterDialogCallback), so
    // Cancel leaves dateFrom and dateTo untouched. DateRangeListener keeps them in step with the
    // picker.
    val dateFromCalendar = Ref.ObjectRef<Calendar?>()
    val dateToCalendar = Ref.ObjectRef<Calendar?>()
    val dialog = MaterialDialog.Builder(requireActivity())
        .customView(R.layout.dialog_date_range, false)
        .positiveText(R.string.global_ok)
        .negativeText(R.string.global_cancel)
        .positiveColor(requireActivity().resources.getColor(R.color.colorAccent))
        .negativeColor(requireActivity().resources.getColor(R.color.colorAccent))
        .onPositive(DateFilterDialogCallback(this, dateFromCalendar, dateToCalendar))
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
    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setTypeface(
        Typeface.create("sans-serif-medium", Typeface.NORMAL))
    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setTitleTypeface(
        Typeface.create("sans-serif-medium", Typeface.NORMAL)
    )


    (dialog.view.findViewById<View>(R.id.calendarView) as CalendarPickerView).setOnDateSelectedListener(
        DateRangeListener(dialog, dateFromCalendar, dateToCalendar))
    // A saved range is preselected and seeds the refs, so OK without a new click keeps dateFrom
    // and dateTo as they were. Without a saved range today is preselected.
    if (dateFrom != null && dateTo != null) {
        val dates = mutableListOf(dateFrom?.time, dateTo?.time)
        initializer.withSelectedDates(dates)
        dateFromCalendar.element = dateFrom
        dateToCalendar.element = dateTo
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
        // Both ends start at now, so OK without a click commits today as a single day.
        dateFromCalendar.element = Calendar.getInstance()
        dateToCalendar.element = Calendar.getInstance()
    }
}
