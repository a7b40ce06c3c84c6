/*
 * Hosts one onboarding fragment chosen from the launching intent and turns back presses into an
 * activity result. onCreate reads the profile, onboarding type, gender and source screen extras,
 * builds the matching fragment and puts it in fl_container. A later back press either exits at
 * once or lets the fragment slide out first and then marks the intent with flags for the caller.
 * openProfileOnExit is state shared with the fragment: the fragment sets it and the exit path
 * reads it.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.OnboardingBaseFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragment
import com.jalvito.sprt.ui.model.Gender
import com.pixplicity.easyprefs.library.Prefs

class OnboardingEventDetailsActivity : BaseActivity() {

    /**
     * Read only inside the hide callback, so it has no effect on the immediate-exit path for
     * unfinished profile data.
     */
    var openProfileOnExit = false

    private lateinit var fragment : OnboardingBaseFragment

    companion object {

        const val EXTRA_PROFILE = "extra_profile"
        const val EXTRA_ONBOARDING_TYPE = "extra_onboarding_type"
        const val EXTRA_EVENT_GENDER = "extra_event_gender"
        const val EXTRA_OPEN_PROFILE = "extra_open_profile"
        const val EXTRA_UPDATE_PROFILE = "extra_update_profile"
        const val EXTRA_SOURCE_SCREEN = "extra_source_screen"
        const val EXTRA_EXIT_SOURCE_SCREEN = "extra_exit_source_screen"
    }

    override fun layoutId() = R.layout.activity_onboarding_event_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except O (26), where the requested orientation is
        // left alone.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The non-null casts mean the profile and type extras must be present. gender is used only
        // for WRONG_GENDER and sourceScreen only for FILL_DATA.
        val profile = intent?.getSerializableExtra(EXTRA_PROFILE) as UserProfile
        val onboardingType = intent?.getSerializableExtra(EXTRA_ONBOARDING_TYPE)
                as OnboardingType
        val gender = intent?.getSerializableExtra(EXTRA_EVENT_GENDER)
        val sourceScreen = intent?.getStringExtra(EXTRA_SOURCE_SCREEN)


        // The when covers every OnboardingType value, so no else branch is needed.
        fragment = when(onboardingType) {
            // If the source screen extra is absent, sourceScreen.toString() passes the text
            // "null".
            OnboardingType.FILL_DATA -> OnboardingEventDetailsFillDataFragment.newInstance(profile, sourceScreen.toString())
            OnboardingType.WRONG_GENDER -> OnboardingEventDetailsWrongGenderFragment.newInstance(gender as Gender)
            OnboardingType.FINISH_PROFILE -> OnboardingEventDetailsFinishProfileFragment.newInstance(profile)
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                fragment
            )
            .commit()
    }

    /**
     * Two exit paths. If the fill-data fragment is shown and the prefs do not yet mark profile
     * data completed, the activity leaves at once with EXTRA_EXIT_SOURCE_SCREEN and RESULT_OK.
     * Otherwise the fragment slides out first. After that, EXTRA_OPEN_PROFILE is added if a
     * fragment called goToProfile, and EXTRA_UPDATE_PROFILE is added for fill-data. Example:
     * FINISH_PROFILE after goToProfile returns RESULT_OK with only EXTRA_OPEN_PROFILE set.
     */
    override fun onBackPressed() {

        if (fragment is OnboardingEventDetailsFillDataFragment
            && !Prefs.getBoolean(PrefKeys.PROFILE_DATA_COMPLETED,false)) {
            intent.putExtra(EXTRA_EXIT_SOURCE_SCREEN, true)
            setResult(Activity.RESULT_OK, intent)
            exit()
        } else {
            fragment.hideFragment {
                if (openProfileOnExit) {
                    intent.putExtra(EXTRA_OPEN_PROFILE, true)
                    setResult(Activity.RESULT_OK, intent)
                }
                if (fragment is OnboardingEventDetailsFillDataFragment) {
                    intent.putExtra(EXTRA_UPDATE_PROFILE, true)
                    setResult(Activity.RESULT_OK, intent)
                }
                exit()
            }
        }
    }

    /**
     * Calls the superclass back handling directly, so it does not re-enter the override above. It
     * then turns off the system exit transition.
     */
    private fun exit() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    /**
     * Chooses which fragment onCreate builds; it travels as a Serializable extra under
     * EXTRA_ONBOARDING_TYPE.
     */
    enum class OnboardingType {
        FILL_DATA,
        WRONG_GENDER,
        FINISH_PROFILE
    }

}
