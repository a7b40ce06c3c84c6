/*
 * Injectable view model adding no state or behaviour beyond BaseViewModel.
 */
package com.jalvito.sprt.ui.events.map

import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class EventsMapViewModel @Inject constructor() : BaseViewModel()
