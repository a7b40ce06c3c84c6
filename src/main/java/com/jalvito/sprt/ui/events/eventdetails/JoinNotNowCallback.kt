/*
 * Handles the negative button of the post-join invite dialog. It logs the click and, when the
 * fragment's profile still needs finishing, starts OnboardingEventDetailsActivity in its
 * FINISH_PROFILE mode for a result.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragment
import org.jetbrains.anko.startActivityForResult
import java.io.Serializable

class JoinNotNowCallback(private val observer: EventDetailsJoinObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        Events.clickPopupNotNow()

        val profile = observer.fragment.profile
        // A null profile skips onboarding; otherwise shouldOpenFinishProfile decides. The profile
        // is passed as Serializable, and the result returns to the fragment's activity under
        // request code 1882.
        if (profile != null && OnboardingEventDetailsFinishProfileFragment.shouldOpenFinishProfile(profile)) {
            observer.fragment.requireActivity().startActivityForResult<OnboardingEventDetailsActivity>(
                1882, "extra_profile" to (profile as Serializable),
                "extra_onboarding_type" to OnboardingEventDetailsActivity.OnboardingType.FINISH_PROFILE
            )
        }
    }
}
