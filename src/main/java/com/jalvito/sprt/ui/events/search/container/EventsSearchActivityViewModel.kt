/*
 * Activity view model for the search container. It holds a mutable LiveData of Resource with any
 * payload, and nothing in this class posts to it.
 */
package com.jalvito.sprt.ui.events.search.container

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import javax.inject.Inject

class EventsSearchActivityViewModel @Inject constructor() : BaseViewModel() {
    val tokenLiveData = MutableLiveData<Resource<*>>()
}
