/*
 * Holds one mutable Resource of any payload type for the event details activity to observe; it
 * starts with no value.
 */
package com.jalvito.sprt.ui.events.eventdetails.container

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import javax.inject.Inject

class EventDetailsActivityViewModel @Inject constructor() : BaseViewModel() {

    val tokenLiveData = MutableLiveData<Resource<*>>()
}
