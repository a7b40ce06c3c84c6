/*
 * Empty view model for the selector screen, which can be injected without dependencies.
 */
package com.jalvito.sprt.ui.home.aok.selector

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class AokSelectorViewModel @Inject constructor() : BaseViewModel()
