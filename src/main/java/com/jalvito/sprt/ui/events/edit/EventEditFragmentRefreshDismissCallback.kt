/*
 * Dismisses the dialog when its button is pressed and does nothing else.
 */
package com.jalvito.sprt.ui.events.edit

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object EventEditFragmentRefreshDismissCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
