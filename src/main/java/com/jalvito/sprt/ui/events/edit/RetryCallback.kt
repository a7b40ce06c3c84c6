package com.jalvito.sprt.ui.events.edit

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The Retry handler dismisses the dialog, then has the observer's fragment send the event again
 * through sendEvent.
 */
class RetryCallback(private val observer: ViewModelObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
        observer.fragment.sendEvent()
    }
}
