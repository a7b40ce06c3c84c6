/*
 * Dismisses the dialog on any button press; as an object it is one shared instance.
 */
package com.jalvito.sprt.ui.events.filters

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object LocationDialogDismissCallback : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }

}
