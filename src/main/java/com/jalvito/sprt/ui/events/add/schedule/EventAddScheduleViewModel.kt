/*
 * Injectable view model for the schedule step that adds nothing to its base class.
 */
package com.jalvito.sprt.ui.events.add.schedule

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class EventAddScheduleViewModel @Inject constructor() : BaseViewModel()
