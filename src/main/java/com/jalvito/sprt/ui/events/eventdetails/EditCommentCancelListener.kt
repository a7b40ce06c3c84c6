/*
 * Ignores dialog cancellation: the empty body runs no extra work.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.content.DialogInterface

object EditCommentCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
