/*
 * Holds the repositories for the events screen and loads a user profile into LiveData, wrapping
 * each stage of the request in a Resource.
 */
package com.jalvito.sprt.ui.events

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class EventsViewModel @Inject constructor(
    val eventsRepository: EventsRepository,
    val userRepository: UserRepository
) : BaseViewModel() {

    val liveData = MutableLiveData<Resource<*>>()

    /**
     * Receives Loading when the request is subscribed, then exactly one of Error or Success.
     */
    val profileData = MutableLiveData<Resource<UserProfile>>()

    fun getProfile(uuid: String) {
        // Each call adds a new subscription to disposables and leaves earlier ones running, so
        // results of overlapping calls can arrive in any order and the last one to finish wins.
        disposables.add(
            userRepository.doGetUserProfile(uuid)
                .applySchedulers()
                .doOnSubscribe { profileData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { profileData.value = Resource.Error(it) },
                    onSuccess = { profileData.value = Resource.Success(it) }
                )
        )
    }
}
