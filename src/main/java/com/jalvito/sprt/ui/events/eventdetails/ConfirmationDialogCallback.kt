/*
 * Closes the dialog when its button is pressed, with no other action for any button.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object ConfirmationDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
