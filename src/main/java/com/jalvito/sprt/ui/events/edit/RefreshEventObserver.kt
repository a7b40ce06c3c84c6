/*
 * Reacts to the result of reloading an event before its edits are saved. On Success it restores
 * the edit screen and keeps the server copy as initEvent. It then copies the server location id
 * into the edited event and checks the participant limit before calling viewModel.editEvent. Error
 * shows the error view with a retry, Loading shows progress, and EmptySuccess finishes the
 * activity.
 */
package com.jalvito.sprt.ui.events.edit

import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView

class RefreshEventObserver(private val fragment: EventEditFragment) : Observer<Resource<Event>> {
    override fun onChanged(resource: Resource<Event>) {
        if (resource is Resource.Success<Event>) {
            fragment.hideGlobalProgress()
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.requireView().findViewById<FrameLayout>(R.id.flEditPhotoContainer).visible()
            fragment.requireView().findViewById<FrameLayout>(R.id.flToolbarBgContainer).visible()

            fragment.initEvent = resource.data
            // Only the id is copied. If the edited event has no location, nothing is set.
            fragment.event.location?.locationId = fragment.initEvent.location?.locationId
            // The new limit (-1 means unlimited) must not be below the current number of participants
            if (fragment.event.maxParticipants != -1 && (fragment.event.maxParticipants
                    ?: 0) < (fragment.initEvent.participants?.size ?: 0)) {
                MaterialDialog.Builder(fragment.requireContext())
                        .title(String.format(fragment.getString(R.string.event_max_participants_label), fragment.initEvent.participants?.size))
                        .content(R.string.event_max_participants_content)
                        .positiveText(R.string.global_ok)
                        .positiveColor(fragment.resources.getColor(R.color.colorAccent))
                        .onPositive(EventEditFragmentRefreshDismissCallback)
                        .build()
                        .show()
                // Returning here skips the save entirely, so nothing is sent while the limit is
                // too low.
                return
            }

            // The save runs with progress, so ViewModelObserver-style Loading handling shows the
            // spinner again.
            fragment.viewModel.editEvent(true, fragment.event)
        } else if (resource is Resource.EmptySuccess) {
            // An empty result closes the whole screen without saving.
            fragment.activity?.finish()
        } else if (resource is Resource.Error) {
            fragment.hideGlobalProgress()
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
            fragment.requireView().findViewById<FrameLayout>(R.id.flEditPhotoContainer).gone()
            fragment.requireView().findViewById<FrameLayout>(R.id.flToolbarBgContainer).gone()

            // Retry sends the event again, which repeats the refresh.
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable, EventEditFragmentRefreshObserver(fragment))
        } else if (resource is Resource.Loading) {
            // Only the error view is hidden here; the photo container keeps whatever visibility it
            // had before.
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.requireView().findViewById<FrameLayout>(R.id.flToolbarBgContainer).visible()

            fragment.showGlobalProgress()
        }
    }
}
