/*
 * Maps save results onto the edit screen. Success hands the saved event to
 * fragment.finishWithEvent. An HTTP 500 error shows a close-only server-error dialog, and any
 * other error shows a connection-error dialog with Retry. Loading shows the global progress.
 */
package com.jalvito.sprt.ui.events.edit

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource

import retrofit2.HttpException

class ViewModelObserver(val fragment: EventEditFragment) : Observer<Resource<Event>> {
    override fun onChanged(resource: Resource<Event>) {
        if (resource is Resource.Success<Event>) {
            fragment.finishWithEvent(resource.data)
        } else if (resource is Resource.Error) {
            // Only status 500 counts as a server error. Other HTTP codes and non-HTTP failures,
            // such as a timeout, fall to the retry dialog.
            if (resource.throwable is HttpException && (resource.throwable as HttpException).code() == 500) {
                MaterialDialog.Builder(fragment.requireActivity())
                        .title(R.string.global_error_occured)
                        .content(R.string.global_server_error)
                        .negativeText(R.string.global_close)
                        .negativeColor(fragment.resources.getColor(R.color.colorAccent))
                        .onNegative(CloseDialogCallback)
                        .build()
                        .show()
                fragment.hideGlobalProgress()
            } else {
                MaterialDialog.Builder(fragment.requireActivity())
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(fragment.resources.getColor(R.color.colorAccent))
                        .negativeColor(fragment.resources.getColor(R.color.colorAccent))
                        .onPositive(RetryCallback(this))
                        .onNegative(CancelDialogCallback)
                        .build()
                        .show()
                fragment.hideGlobalProgress()
            }
        } else if (resource is Resource.Loading) {
            // Only the two error branches here hide this progress again.
            fragment.showGlobalProgress()
        }
    }
}
