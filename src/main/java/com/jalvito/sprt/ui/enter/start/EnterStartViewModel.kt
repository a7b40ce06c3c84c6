/*
 * Empty view model for the welcome screen; its injectable constructor takes no dependencies.
 */
package com.jalvito.sprt.ui.enter.start

import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class EnterStartViewModel @Inject constructor() : BaseViewModel()
