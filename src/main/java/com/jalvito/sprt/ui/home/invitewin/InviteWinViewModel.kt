/*
 * Exposes two HomeFeedRepository calls to the screen as LiveData of Resource states. Each call
 * sets Loading when subscribed, then Success or EmptySuccess on completion, or Error after
 * printing the stack trace. Each subscription is added to the inherited disposables.
 */
package com.jalvito.sprt.ui.home.invitewin

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.model.Gift
import com.jalvito.sprt.service.repository.HomeFeedRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class InviteWinViewModel @Inject constructor(private val homeFeedRepository: HomeFeedRepository) : BaseViewModel() {
    val giftLiveData = MutableLiveData<Resource<Gift>>()
    /**
     * Star-typed because the redeem call yields no payload, so only Loading, EmptySuccess or Error
     * are posted here.
     */
    val participantLiveData = MutableLiveData<Resource<*>>()

    /**
     * Each call starts a new request rather than reusing a running one, and all of them write to
     * giftLiveData.
     */
    fun getInviteWinPrize() {
        disposables.add(homeFeedRepository.doGetGifts()
            .applySchedulers()
            .doOnSubscribe { giftLiveData.value = Resource.Loading() }
            .subscribeBy(onSuccess = { gift ->
                giftLiveData.value = Resource.Success(gift)
            }, onError = { error ->
                error.printStackTrace()
                giftLiveData.value = Resource.Error(error)
            })
        )
    }

    fun makeUserParticipant() {
        disposables.add(homeFeedRepository.doPostRedeem()
            .applySchedulers()
            .doOnSubscribe { participantLiveData.value = Resource.Loading() }
            .subscribeBy(onComplete = {
                participantLiveData.value = Resource.EmptySuccess()
            }, onError = { error ->
                error.printStackTrace()
                participantLiveData.value = Resource.Error(error)
            })
        )
    }
}
