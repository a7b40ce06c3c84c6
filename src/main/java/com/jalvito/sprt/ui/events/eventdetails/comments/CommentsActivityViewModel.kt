/*
 * Loads, adds and deletes the comments of an event through the sport locations repository and
 * reports each request to observers. Every call builds an Rx chain with applySchedulers, sets its
 * own SingleLiveEvent to Loading when subscribed, then to Success or Error, and adds the
 * subscription to disposables. The three calls share no state, so they may run side by side.
 */
package com.jalvito.sprt.ui.events.eventdetails.comments

import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class CommentsActivityViewModel @Inject constructor(
    private val sportLocationsRepository: SportLocationsRepository
) : BaseViewModel() {

    val commentsData = SingleLiveEvent<Resource<Array<Comment>>>()
    /**
     * Typed with a star projection because a successful add sends EmptySuccess, which carries no
     * data.
     */
    val updateCommentData = SingleLiveEvent<Resource<*>>()
    val deleteCommentData = SingleLiveEvent<Resource<Int>>()

    fun getComments(eventId: Long) {
        disposables.add(
            sportLocationsRepository.doGetEventComments(eventId)
                .applySchedulers()
                .doOnSubscribe { commentsData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = { commentsData.value = Resource.Success(it) },
                    onError = { commentsData.value = Resource.Error(it) }
                )
        )
    }

    /**
     * Success posts no payload, so observers learn only that the add finished, not the stored
     * comment.
     */
    fun addComment(eventId: Long, comment: CommentRequest) {
        disposables.add(
            sportLocationsRepository.doAddEventComment(eventId, comment)
                .applySchedulers()
                .doOnSubscribe { updateCommentData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = { updateCommentData.value = Resource.EmptySuccess() },
                    onError = { updateCommentData.value = Resource.Error(it) }
                )
        )
    }

    /**
     * position is never sent to the repository; it only comes back in Success(position), so
     * observers get the same list index they passed in.
     */
    fun deleteComment(eventId: Long, commentId: Long, position: Int) {
        disposables.add(
            sportLocationsRepository.doDeleteEventComment(eventId, commentId)
                .applySchedulers()
                .doOnSubscribe { deleteCommentData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = { deleteCommentData.value = Resource.Success(position) },
                    onError = { deleteCommentData.value = Resource.Error(it) }
                )

        )
    }
}
