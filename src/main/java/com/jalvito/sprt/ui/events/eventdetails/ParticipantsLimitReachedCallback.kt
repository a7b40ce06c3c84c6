/*
 * Dismisses the dialog on a button press, whichever button it is, and does nothing else.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object ParticipantsLimitReachedCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
