/*
 * Holds no state and lets ShareActivity obtain a view model through the injected factory.
 */
package com.jalvito.sprt.ui.events.eventdetails.share.container

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class ShareActivityViewModel @Inject constructor() : BaseViewModel() {
}
