/*
 * View model for the name step, with no state and no injected dependencies.
 */
package com.jalvito.sprt.ui.events.add.name

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class EventAddNameViewModel @Inject constructor() : BaseViewModel()
