package com.jalvito.sprt.ui.events.add.location

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

/**
 * Adds nothing to BaseViewModel. The chosen location is kept on EventAddViewModel.
 */
class EventAddLocationViewModel @Inject constructor() : BaseViewModel()
