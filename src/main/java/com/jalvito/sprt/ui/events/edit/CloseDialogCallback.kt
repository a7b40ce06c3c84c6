/*
 * A button handler that only dismisses its dialog; ViewModelObserver uses it to close the HTTP 500
 * server-error dialog.
 */
package com.jalvito.sprt.ui.events.edit

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object CloseDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
