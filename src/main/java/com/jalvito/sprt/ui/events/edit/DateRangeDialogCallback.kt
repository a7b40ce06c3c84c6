/*
 * Applies the day range picked in the date dialog to the fragment's event when its button is
 * clicked, then closes the dialog. The two Ref holders are shared with EventDateSelectionListener,
 * which fills them as days are picked, so this callback reads whatever they hold at click time.
 * Only the day and year of the stored start and end change, their time of day is kept, and the
 * date-range field is refreshed to show one day or a span.
 */
package com.jalvito.sprt.ui.events.edit

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DateRangeDialogCallback(
        private val fragment: EventEditFragment,
        private val tempDateFrom: Ref.ObjectRef<Calendar?>,
        private val tempDateTo: Ref.ObjectRef<Calendar?>
    ) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            val from = tempDateFrom.element
            val to = tempDateTo.element

            val newFromDateTime = Calendar.getInstance()
            val newToDateTime = Calendar.getInstance()

            if (fragment.event.startDate != null) newFromDateTime.time = fragment.event.startDate

            // With no end date yet, the end is seeded from the start so both carry the same clock
            // time.
            if (fragment.event.endDate != null) newToDateTime.time = fragment.event.endDate
            else if (fragment.event.startDate != null) newToDateTime.time =
                fragment.event.startDate!!

            // Only the date fields are overwritten here, so the hour and minute from the previous
            // value survive.
            newFromDateTime[Calendar.DAY_OF_YEAR] = from?.get(Calendar.DAY_OF_YEAR) ?: 0
            newFromDateTime[Calendar.YEAR] = from?.get(Calendar.YEAR) ?: 0
            newToDateTime[Calendar.DAY_OF_YEAR] = to?.get(Calendar.DAY_OF_YEAR) ?: 0
            newToDateTime[Calendar.YEAR] = to?.get(Calendar.YEAR) ?: 0

            fragment.event.startDate = newFromDateTime.time
            fragment.event.endDate = newToDateTime.time

            if (from != null && to != null) {
                if (from[Calendar.DAY_OF_YEAR] == to[Calendar.DAY_OF_YEAR] &&
                    from[Calendar.YEAR] == to[Calendar.YEAR]
                ) {
                    fragment.view!!.findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText(
                        from.time.formatEventAddScheduleDate()
                    )
                    // Within a single day, an end earlier than the start cannot hold, so the end
                    // is dropped and the To-time field is emptied to be picked again.
                    if (newToDateTime.before(newFromDateTime)) {
                        fragment.event.endDate = null
                        fragment.view!!.findViewById<TextInputLayout>(R.id.tilTimeTo).editText?.setText("")
                    }
                } else {
                    // Different days are shown as one line joined by a dash, unlike the dialog's
                    // own summary, which puts them on two lines.
                    fragment.view!!.findViewById<TextInputLayout>(R.id.tilDateRange).editText?.setText(
                        "${from.time.formatEventAddScheduleDate()} - ${
                        to.time.formatEventAddScheduleDate()
                        }"
                    )
                }
            }
            dialog.dismiss()
        }
    }
