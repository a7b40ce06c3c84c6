/*
 * Handles the positive button of the post-join invite dialog. It logs the click, then opens
 * EventParticipantsInviteActivity for the fragment's event, or shows the limit dialog when the
 * event is full.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteActivity
import org.jetbrains.anko.startActivity

class JoinInviteCallback(private val observer: EventDetailsJoinObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        observer.fragment.event?.let { event ->
            Events.clickPopupInvite()

            // Full means the participant list size equals maxParticipants. For example, 10 of 10
            // shows the limit dialog, while 9 of 10 opens the invite screen.
            if (event.maxParticipants == event.participants?.size) {
                observer.fragment.showParticipantsLimitReachedDialog()
            } else {
                observer.fragment.activity?.startActivity<EventParticipantsInviteActivity>("extra-event" to event)
            }
        }
    }
}
