/*
 * Shows a screen telling the user an event is for another gender. isWrongGender decides whether
 * the screen applies. newInstance stores the event's gender in the arguments, onCreate reads it
 * back, and onViewCreated shows the gender's icon and label and wires the OK button.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender

import android.os.Bundle
import android.view.View
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.events.eventdetails.onboarding.OnboardingBaseFragment
import com.jalvito.sprt.ui.model.Gender
import kotlinx.android.synthetic.main.fragment_onboarding_event_details_wrong_gender.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class OnboardingEventDetailsWrongGenderFragment : OnboardingBaseFragment() {

    companion object {
        private const val EXTRA_EVENT_GENDER = "extra_event_gender"

        /**
         * The gender goes in as a Serializable argument, so it is kept along with the arguments
         * when the fragment is recreated.
         */
        fun newInstance(eventGender: Gender): OnboardingEventDetailsWrongGenderFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_EVENT_GENDER, eventGender)
            val fragment = OnboardingEventDetailsWrongGenderFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * True only when both genders are known and differ: a MALE profile with a FEMALE event
         * gives true, while UNKNOWN on either side gives false.
         */
        fun isWrongGender(event: Event, profile: UserProfile): Boolean {
            return profile.gender != Gender.UNKNOWN &&
                    event.gender != Gender.UNKNOWN &&
                    event.gender != profile.gender
        }
    }

    private lateinit var eventGender: Gender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment needs the argument set by newInstance, and this lateinit field must be
        // filled here before onViewCreated reads it.
        eventGender = arguments?.getSerializable(EXTRA_EVENT_GENDER) as Gender
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateEventGender()

        bOk.onClick { activity?.onBackPressed() }
    }

    private fun updateEventGender() {
        // Only MALE and FEMALE set an icon; any other value leaves ivGender as it is.
        when (eventGender) {
            Gender.MALE -> ivGender.imageResource = R.drawable.ic_gender_male
            Gender.FEMALE -> ivGender.imageResource = R.drawable.ic_gender_female
        }
        tvGender.text = eventGender.toStringChoose()
    }

    override fun layoutId(): Int = R.layout.fragment_onboarding_event_details_wrong_gender

}
