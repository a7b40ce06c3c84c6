/*
 * Injectable view model for the edit activity that exposes one mutable LiveData carrying Resource
 * values of any payload type.
 */
package com.jalvito.sprt.ui.events.edit.container

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource

import javax.inject.Inject

class EventEditActivityViewModel @Inject constructor() : BaseViewModel() {

    val tokenLiveData  = MutableLiveData<Resource<*>>()

}
