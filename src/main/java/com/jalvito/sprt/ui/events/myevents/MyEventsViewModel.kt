/*
 * Injectable view model for the my-events screen; it adds nothing to BaseViewModel.
 */
package com.jalvito.sprt.ui.events.myevents

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class MyEventsViewModel @Inject constructor(): BaseViewModel() {

}
