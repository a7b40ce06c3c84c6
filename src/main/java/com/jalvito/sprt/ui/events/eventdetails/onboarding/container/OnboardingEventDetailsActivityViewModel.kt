/*
 * Empty view model for the onboarding host, built through its injectable constructor.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class OnboardingEventDetailsActivityViewModel @Inject constructor(

) : BaseViewModel() {

}
