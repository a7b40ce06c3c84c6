package com.jalvito.sprt.ui.events.add.location.edit

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

/**
 * Adds nothing to BaseViewModel. EventAddLocationEditActivity runs on ProfileEditLocationViewModel.
 */
class EventAddLocationEditViewModel @Inject constructor() : BaseViewModel()
