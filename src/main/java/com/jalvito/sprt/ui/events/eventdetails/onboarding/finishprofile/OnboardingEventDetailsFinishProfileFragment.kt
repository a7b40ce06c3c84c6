/*
 * Shows a prompt to finish the profile. The profile arrives serialized in the arguments, its photo
 * is loaded with Picasso, and a completion percentage is drawn from which optional fields are set.
 * The companion builds the fragment and decides from Prefs counters and a flag whether the prompt
 * should appear at all, updating those counters as it checks.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.events.eventdetails.onboarding.OnboardingBaseFragment
import com.pixplicity.easyprefs.library.Prefs
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.fragment_onboarding_event_details_finish_profile.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class OnboardingEventDetailsFinishProfileFragment : OnboardingBaseFragment() {

    private lateinit var profile: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read in onCreate so it is ready before onViewCreated; the cast needs the non-null
        // profile that newInstance puts there.
        profile = arguments?.getSerializable("extra_profile") as UserProfile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Picasso.with(context)
                .load(profile.profilePictureUrl)
                .into(ivPhoto)

        updateProfileStatus()

        bAction.onClick { goToProfile() }
    }

    private fun updateProfileStatus() {
        // Starts at 70 and adds 10 each for a birth date, a non-empty sports list and a non-empty
        // quote, giving 70 to 100.
        var profileStatus = PROFILE_FILL_MANDATORY

        if (profile.dateOfBirth != null) {
            profileStatus += PROFILE_FILL_OPTIONAL
        }

        if (profile.sports != null && profile.sports?.isEmpty() != true) {
            profileStatus += PROFILE_FILL_OPTIONAL
        }

        if (!TextUtils.isEmpty(profile.quote)) {
            profileStatus += PROFILE_FILL_OPTIONAL
        }

        // Scales 100% down to 75 on the ring with integer division, so 70 gives 52 and 90 gives
        // 67.
        pbCircular.progress = profileStatus * 75 / 100
        tvFillPercentage.text = "$profileStatus%"
    }

    override fun layoutId() = R.layout.fragment_onboarding_event_details_finish_profile

    companion object {

        const val PROFILE_FILL_MANDATORY = 70
        const val PROFILE_FILL_OPTIONAL = 10

        fun newInstance(profile: UserProfile): OnboardingEventDetailsFinishProfileFragment {
            return OnboardingEventDetailsFinishProfileFragment().apply {
                arguments = Bundle().apply { putSerializable("extra_profile", profile) }
            }
        }

        fun shouldOpenFinishProfile(profile: UserProfile): Boolean {
            // The && chain short-circuits, so the join counter is read and bumped only when the
            // first three checks pass. The show count grows only when the prompt opens, and from
            // five shows on this returns false.
            val shouldOpen = !wasProfileFullyCompleted()
                    && !areMandatoryFieldsFilled(profile)
                    && !wasReachedMaxShowCount()
                    && isJoinCountEveryThirdTime()

            if (shouldOpen) {
                Prefs.putInt(PrefKeys.FINISH_PROFILE_SHOW_COUNT, Prefs.getInt(PrefKeys.FINISH_PROFILE_SHOW_COUNT, 0) + 1)
            }

            return shouldOpen
        }

        /**
         * True only when all three extras that lift the percentage above 70 are set; if any one is
         * missing, the prompt may open.
         */
        private fun areMandatoryFieldsFilled(profile: UserProfile): Boolean {
            return profile.dateOfBirth != null
                    && profile.sports != null
                    && profile.sports?.isEmpty() != true
                    && !TextUtils.isEmpty(profile.quote)
        }

        private fun wasProfileFullyCompleted() =
                Prefs.getBoolean(PrefKeys.PROFILE_DATA_FULLY_COMPLETED, false)

        private fun wasReachedMaxShowCount() =
                Prefs.getInt(PrefKeys.FINISH_PROFILE_SHOW_COUNT, 0) >= 5

        // Counts every join; the prompt may show on every third one
        private fun isJoinCountEveryThirdTime(): Boolean {
            val joinedCount = Prefs.getInt(PrefKeys.SUCCESSFULLY_JOINED_EVENTS_COUNT, 0)
            Prefs.putInt(PrefKeys.SUCCESSFULLY_JOINED_EVENTS_COUNT, joinedCount + 1)

            // Tests the count from before the increment, so qualifying checks with counts 0, 3 and
            // 6 (the first, fourth and seventh) return true.
            return joinedCount % 3 == 0
        }
    }
}
