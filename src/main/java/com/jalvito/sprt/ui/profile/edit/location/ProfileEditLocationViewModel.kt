package com.jalvito.sprt.ui.profile.edit.location

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

/**
 * Shared by ProfileEditLocationActivity and EventAddLocationEditActivity. Adds nothing to
 * BaseViewModel: the screens keep their search state themselves.
 */
class ProfileEditLocationViewModel @Inject constructor() : BaseViewModel()
