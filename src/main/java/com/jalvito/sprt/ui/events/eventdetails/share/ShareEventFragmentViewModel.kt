/*
 * View model for the share screen, injected with the events and user repositories. It exposes
 * three MutableLiveData holders of Resource values: an array of Comment, Any and Int. This class
 * never sets any of them itself.
 */
package com.jalvito.sprt.ui.events.eventdetails.share

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource

import javax.inject.Inject

class ShareEventFragmentViewModel @Inject constructor(
        val eventsRepository: EventsRepository,
        val userRepository: UserRepository
) : BaseViewModel() {

    val liveData = MutableLiveData<Resource<Array<Comment>>>()
    val joinData = MutableLiveData<Resource<Any>>()
    val commentsData = MutableLiveData<Resource<Int>>()

}
