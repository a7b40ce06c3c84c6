/*
 * Copies the dates held in the two shared Ref holders into the fragment when the dialog button is
 * pressed, writes them to the fragment's tvEventDate label as one date or as "from - to",
 * dismisses the dialog and shows the clear-date button. The holders are read only at click time,
 * so it takes whatever a picker listener sharing them last stored.
 */
package com.jalvito.sprt.ui.events.filters

import android.widget.ImageButton
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.visible
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DateFilterDialogCallback(private val fragment: EventFiltersFragment,
                               private val tempDateFrom: Ref.ObjectRef<Calendar?>,
                               private val tempDateTo: Ref.ObjectRef<Calendar?>
) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        fragment.dateFrom = tempDateFrom.element
        fragment.dateTo = tempDateTo.element
        val dateFrom = fragment.dateFrom
        val dateTo = fragment.dateTo

        // When either date is null the label keeps its old text, though the fragment fields were
        // already overwritten above.
        if (dateFrom != null && dateTo != null) {
            // Comparing day-of-year and year ignores the time of day, so 5 March 09:00 and 5 March
            // 18:00 show as one date.
            if (dateFrom.get(Calendar.DAY_OF_YEAR) == dateTo.get(Calendar.DAY_OF_YEAR) &&
                dateFrom.get(Calendar.YEAR) == dateTo.get(Calendar.YEAR)) {
                fragment.view!!.findViewById<TextView>(R.id.tvEventDate).text = dateFrom.time?.let { it.formatEventAddScheduleDate() }
            } else {
                fragment.view!!.findViewById<TextView>(R.id.tvEventDate).text = dateFrom.time?.let { it.formatEventAddScheduleDate() } + " - " +
                        dateTo.time?.let { it.formatEventAddScheduleDate() }
            }

        }

        dialog.dismiss()
        val clearIcon = fragment.view!!.findViewById<ImageButton>(R.id.iv_clear_date)
        clearIcon.visible()
    }

}
