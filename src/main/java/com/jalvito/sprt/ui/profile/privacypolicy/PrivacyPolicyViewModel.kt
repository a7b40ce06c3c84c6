/*
 * Holds no state of its own; PrivacyPolicyActivity obtains it through the view model factory.
 */
package com.jalvito.sprt.ui.profile.privacypolicy

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class PrivacyPolicyViewModel @Inject constructor() : BaseViewModel()
