package com.jalvito.sprt.ui.common.util

import androidx.fragment.app.FragmentManager
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date

object TimePickerUtil {

    private const val TAG = "TimePickerDialog"

    /**
     * Opens a 24-hour time picker at date's time (now when null). The picked time is passed on as
     * date's day with the chosen hour and minute, and zero seconds.
     */
    fun display(fragmentManager: FragmentManager, date: Date?, callback: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            callback(calendar.time)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            .show(fragmentManager, TAG)
    }
}
