/*
 * Sends new or edited event comments through the repository and reports each call's state on one
 * shared live data stream. Both calls post Loading when subscribed, then post either Error with
 * the throwable or EmptySuccess, dropping any success value. Each subscription is added to the
 * inherited disposables.
 */
package com.jalvito.sprt.ui.events.eventdetails.addcomment

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.api.request.CommentEditRequest
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class AddCommentActivityViewModel @Inject constructor(
  private val sportLocationsRepository: SportLocationsRepository
) : BaseViewModel() {

  /**
   * Shared by addComment and editComment, so an observer cannot tell which call a state came from.
   */
  private val liveData = MutableLiveData<Resource<*>>()

  fun getLiveData(): MutableLiveData<Resource<*>> = liveData

  fun addComment(eventId: Long, comment: CommentRequest) {
    val disposable = sportLocationsRepository.doAddEventComment(eventId, comment)
      .applySchedulers()
      .doOnSubscribe {
        liveData.value = Resource.Loading()
      }.subscribeBy(
        onError = {
          liveData.value = Resource.Error(it)
        },
        onSuccess = {
          liveData.value = Resource.EmptySuccess()
        }
      )

    disposables.add(disposable)
  }

  fun editComment(eventId: Long, commentId: Long, commentEditRequest: CommentEditRequest) {
    // Same flow as addComment, but it updates one existing comment by its id.
    val disposable = sportLocationsRepository.doUpdateEventSingleComment(eventId, commentId, commentEditRequest)
      .applySchedulers()
      .doOnSubscribe {
        liveData.value = Resource.Loading()
      }.subscribeBy(
        onError = {
          liveData.value = Resource.Error(it)
        },
        onSuccess = {
          liveData.value = Resource.EmptySuccess()
        }
      )

    disposables.add(disposable)
  }

}
