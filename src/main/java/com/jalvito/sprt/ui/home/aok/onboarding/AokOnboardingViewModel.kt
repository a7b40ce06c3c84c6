/*
 * Empty view model for the onboarding screen, which can be injected without dependencies.
 */
package com.jalvito.sprt.ui.home.aok.onboarding

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class AokOnboardingViewModel @Inject constructor() : BaseViewModel()
