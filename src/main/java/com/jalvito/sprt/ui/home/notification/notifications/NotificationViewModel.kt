/*
 * Backs the notifications list: it loads messages page by page into one growing list, marks one or
 * all messages read, and deletes single messages, reporting each outcome as a Resource through
 * LiveData. Each operation picks a repository call from the message's type, runs it through
 * applySchedulers, and adds the subscription to the inherited disposables. getMessages keeps
 * pageNumber and allHomeLiveData between calls, so each page is appended until a call with
 * clearPages resets both. Read and delete results share messageUpdateData, which carries the list
 * position on success. Deleting a follow-request notification takes two requests in order:
 * rejecting the request, then deleting the notification.
 */
package com.jalvito.sprt.ui.home.notification.notifications

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.common.CounterNotifier
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.service.model.MessagesListResponse
import com.jalvito.sprt.service.model.NotifiationStatusUpdate
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.model.MessageStatus
import com.jalvito.sprt.ui.model.MessageType
import com.jalvito.sprt.ui.model.NotificationType
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    val messagesRepository: MessagesRepository,
    val eventsRepository: EventsRepository,
    val sportLocationsRepository: SportLocationsRepository,
    val userRepository: UserRepository
) : BaseViewModel() {
    /**
     * The page size is fixed. pageNumber starts at 1 and advances only after a successful page.
     */
    private var pageSize = 20
    private var pageNumber = 1

    /**
     * Each success carries the whole accumulated list, not just the page that was fetched.
     */
    val homeData = MutableLiveData<Resource<MessagesListResponse>>()
    val messageUpdateData = SingleLiveEvent<Resource<Int>>()
    /**
     * Holds every message loaded since the last reset. Only a call with clearPages empties it.
     */
    private var allHomeLiveData = mutableListOf<MessageResponse>()

    val readAllData = SingleLiveEvent<Resource<*>>()


    /**
     * On success the page is appended, and pageNumber advances unless totalCount equals the
     * accumulated size. With totalCount 45 and pageSize 20, the sizes run 20, then 40 (pageNumber
     * goes to 2, then 3), then 45, where pageNumber stays at 3. A null totalCount always advances
     * pageNumber.
     */
    fun getMessages(showProgress: Boolean, types: Array<Int>, clearPages: Boolean) {
        if (clearPages) {
            pageNumber = 1
            allHomeLiveData.clear()
        }

        disposables.add(
            messagesRepository.getAllMessages(types, pageNumber, pageSize)
                .applySchedulers()
                .doOnSubscribe {
                    // Without showProgress no Loading is emitted, so a background refresh leaves
                    // the shown list in place until the result arrives.
                    if (showProgress)
                        homeData.value = Resource.Loading()
                }
                .subscribeBy(
                    onError = {
                        homeData.value = Resource.Error(it)
                    },
                    onSuccess = {
                        allHomeLiveData.addAll(it.messages!!)

                        if (it.totalCount == null || it.totalCount != allHomeLiveData.size)
                            pageNumber++

                        it.messages = allHomeLiveData.toTypedArray()
                        homeData.value = Resource.Success(it)
                    }
                )
        )
    }

    /**
     * Sends the six listed message types to markAllAsRead in one request.
     */
    fun selectAllAsRead() {
        val ids = arrayOf<Int>(
            MessageType.SYSTEM_NOTIFICATION.type,
            MessageType.EVENT_NOTIFICATION.type,
            MessageType.EVENT_COMMENT.type,
            MessageType.INVITE_WIN.type,
            MessageType.SPORT_LOCATION_NOTIFICATION.type,
            MessageType.SPORT_LOCATION_COMMENT.type
        )
        // markAllAsRead completes without a value, so success is reported as EmptySuccess.
        disposables.add(
            messagesRepository.markAllAsRead(ids)
                .applySchedulers()
                .doOnSubscribe {
                    readAllData.value = Resource.Loading()
                }
                .subscribeBy(
                    onError = {
                        readAllData.value = Resource.Error(it)
                    },
                    onComplete = {
                        readAllData.value = Resource.EmptySuccess()
                    }
                )
        )
    }

    /**
     * The `!!` on singleMessage and the needed ids throws before any request is built if one is
     * missing. EVENT_COMMENT and SYSTEM_NOTIFICATION build their own READ status update and ignore
     * messageRequest. Every other type forwards messageRequest.
     */
    fun selectMessageAsRead(message: MessageResponse, messageRequest: MessageRequest, position: Int) {
        val single = when (message.singleMessage!!.type) {
            MessageType.EVENT_COMMENT,
            MessageType.SYSTEM_NOTIFICATION -> userRepository.doUpdateUserNotification(
                message.singleMessage?.to?.userProfileId!!, message.singleMessage?.messageId!!,
                NotifiationStatusUpdate(MessageStatus.READ.status)
            )
            // Channel messages are addressed by channelId plus messageId.
            MessageType.CHANEL_MESSAGE -> messagesRepository.updateMessage(
                message.channelId!!, message.singleMessage?.messageId!!, messageRequest
            )
            // Sport-location notifications pass eventId, converted to Long, as the location key.
            MessageType.SPORT_LOCATION_NOTIFICATION -> sportLocationsRepository.doUpdateNotification(
                message.eventId!!.toLong(), message.singleMessage?.messageId!!, messageRequest
            )
            else -> eventsRepository.doUpdateNotification(
                message.eventId!!.toLong(), message.singleMessage?.messageId!!, messageRequest
            )
        }

        // This chain uses postValue while deleteMessage sets value directly. On success,
        // "type-home" is published to CounterNotifier before the position is posted.
        disposables.add(
            single.applySchedulers()
                .doOnSubscribe {
                    messageUpdateData.postValue(Resource.Loading())
                }
                .subscribeBy(
                    onError = {
                        messageUpdateData.postValue(Resource.Error(it))
                    },
                    onSuccess = {
                        CounterNotifier.publish("type-home")
                        messageUpdateData.postValue(Resource.Success(position))
                    }
                )
        )
    }

    /**
     * Routes by message type like selectMessageAsRead. For a FOLLOW_REQUEST, EVENT_COMMENT or
     * SYSTEM_NOTIFICATION message, it rejects the request first and deletes the notification
     * afterwards in deleteUserNotification.
     */
    fun deleteMessage(message: MessageResponse, position: Int) {

        // Computed once and captured by both callbacks, so the follow-up step matches the branch
        // that was chosen.
        var isFollowRequestsNotification =
            message.singleMessage!!.notificationType == NotificationType.FOLLOW_REQUEST

        val single = when (message.singleMessage!!.type) {
            MessageType.EVENT_COMMENT,
            MessageType.SYSTEM_NOTIFICATION -> {
                if (isFollowRequestsNotification) {
                    // Rejects using the sender's userId as a string. The notification itself is
                    // removed only after this call finishes.
                    userRepository.doRejectFollowRequests(
                        message.singleMessage!!.from?.userId.toString()
                    )
                } else {
                    userRepository.doDeleteUserNotification(
                        message.singleMessage?.to?.userProfileId!!, message.singleMessage?.messageId!!
                    )
                }
            }
            MessageType.CHANEL_MESSAGE -> messagesRepository.deleteMessage(
                message.channelId!!, message.singleMessage?.messageId!!
            )
            MessageType.SPORT_LOCATION_NOTIFICATION -> sportLocationsRepository.doDeleteNotification(
                message.eventId!!.toLong(), message.singleMessage?.messageId!!
            )
            else -> eventsRepository.doDeleteNotification(
                message.eventId!!.toLong(), message.singleMessage?.messageId!!
            )
        }


        // For a follow request, onSuccess and an HTTP 500 both continue to deleteUserNotification,
        // and Success(position) comes only from that second call. Any other failure is reported
        // directly.
        disposables.add(
            single.applySchedulers()
                .doOnSubscribe {
                    messageUpdateData.value = Resource.Loading()
                }
                .subscribeBy(
                    onError = {
                        if (it is HttpException) {
                            // a server error while rejecting a follow request still removes the notification
                            if (isFollowRequestsNotification && it.code() == SERVER_INTERNAL_ERROR) {
                                deleteUserNotification(message,position)
                            } else {
                                messageUpdateData.value = Resource.Error(it)
                            }
                        } else {
                            messageUpdateData.value = Resource.Error(it)
                        }
                    },
                    onSuccess = {
                        if (isFollowRequestsNotification) {
                            deleteUserNotification(message,position)
                        } else {
                            messageUpdateData.value = Resource.Success(position)
                        }
                    }
                )
        )
    }

    /**
     * Has no doOnSubscribe, so the Loading that deleteMessage emitted stays current until this
     * call reports Success or Error for the same position.
     */
    private fun deleteUserNotification(item: MessageResponse, position: Int) {
        disposables.add(
            userRepository.doDeleteUserNotification(
                item.singleMessage?.to?.userProfileId!!, item.singleMessage?.messageId!!
            ).applySchedulers()
                .subscribeBy(
                    onError = {
                        messageUpdateData.value = Resource.Error(it)
                    },
                    onSuccess = {
                        messageUpdateData.value = Resource.Success(position)
                    }
                )
        )
    }


    /**
     * HTTP status codes. deleteMessage compares SERVER_INTERNAL_ERROR with HttpException.code().
     */
    companion object {
        const val TOKEN_EXPIRED = 401
        const val WRONG_AUTHOR = 404
        const val SERVER_INTERNAL_ERROR = 500
    }
}
