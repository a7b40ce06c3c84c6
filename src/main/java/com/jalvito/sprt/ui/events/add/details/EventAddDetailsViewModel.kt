/*
 * Injectable view model that adds nothing to BaseViewModel.
 */
package com.jalvito.sprt.ui.events.add.details

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class EventAddDetailsViewModel @Inject constructor() : BaseViewModel()
