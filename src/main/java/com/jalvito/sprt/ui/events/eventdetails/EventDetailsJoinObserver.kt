/*
 * Reacts to each state of a join request for EventDetailsFragment, where Success carries a Boolean
 * flag. On Success it gives haptic feedback and broadcasts the changed event when the flag is
 * true. It then either offers an invite dialog, whose buttons are handled by JoinInviteCallback
 * and JoinNotNowCallback, or removes the event from the calendar. Error and Loading toggle the
 * error view, the content views and the progress indicator, and JoinRetryAction is the retry.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.content.Intent
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.removeFromCalendar
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class EventDetailsJoinObserver(val fragment: EventDetailsFragment) :
    Observer<Resource<Boolean>> {
    override fun onChanged(result: Resource<Boolean>) {
        if (result is Resource.Success) {
            fragment.hideGlobalProgress()
            // Because of FLAG_IGNORE_GLOBAL_SETTING, the feedback on the action button plays even
            // when the user has turned haptics off globally.
            fragment.requireView().findViewById<AppCompatButton>(R.id.bAction)
                .performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

            // Only a true flag broadcasts the fragment's event under Event.ACTION_EVENT_CHANGED.
            // False, null or a missing event sends nothing.
            if (result.data == true) {
                fragment.event?.let {
                    val intent = Intent(Event.ACTION_EVENT_CHANGED)
                    intent.putExtra(Event.EXTRA_EVENT_CHANGED, it as Parcelable)
                    fragment.activity?.sendBroadcast(intent)
                }
            }

            // There are three outcomes. True with status JOINED shows the invite dialog. True with
            // any other status does nothing more. False or null removes the event from the
            // calendar. For example, Success(false) skips both the broadcast and the dialog and
            // only clears the calendar entry.
            if (result.data == true && fragment.event?.participationStatus == ParticipationStatus.JOINED) {
                // No dialog is built when the fragment has no context, because
                // MaterialDialog.Builder needs one.
                fragment.context?.let {
                    MaterialDialog.Builder(it)
                        .title(R.string.event_details_congratulations)
                        .content(R.string.event_details_invite_followers_message)
                        .positiveText(R.string.event_details_invite)
                        .negativeText(R.string.global_not_now)
                        .onNegative(JoinNotNowCallback(this@EventDetailsJoinObserver))
                        .onPositive(JoinInviteCallback(this@EventDetailsJoinObserver))
                        .show()
                }
            } else if (result.data != true) {
                fragment.event?.let {
                    it.removeFromCalendar(
                        fragment.requireActivity()
                    )
                }
            }
        } else if (result is Resource.Error) {
            fragment.hideGlobalProgress()

            // The retry bound here calls joinEvent again with the fragment's current event id, and
            // does nothing if that id is missing.
            with(fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)) {
                visible()

                fragment.requireView().findViewById<CustomErrorView>(R.id.error_view)
                    .bindThrowable(result.throwable, JoinRetryAction(this@EventDetailsJoinObserver))
            }
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
            fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
            fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
        } else if (result is Resource.Loading) {
            // Loading brings back the content views that a previous Error hid before showing
            // progress, so a retry returns to the normal layout.
            fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).visible()
            fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visible()
            fragment.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()

            fragment.showGlobalProgress()
        }
    }
}
