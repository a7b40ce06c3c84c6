/*
 * Injectable view model exposing one mutable LiveData of Resource values, with the payload type
 * left open.
 */
package com.jalvito.sprt.ui.events.filters.container

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource

import javax.inject.Inject

class EventFiltersActivityViewModel @Inject constructor() : BaseViewModel() {
    val liveData = MutableLiveData<Resource<*>>()
}
