/*
 * Loads and changes event-detail data through the injected repositories and publishes each
 * request's state to observable holders. Every public method builds one RxJava chain and adds its
 * subscription to the inherited disposables. Each chain sets a holder to Resource.Loading on
 * subscribe, then later publishes Resource.Success or Resource.Error. After a change, follow,
 * unfollow and join chain a fresh doGetEvent so that singleEventData receives the updated event.
 * unJoinEvent instead calls getEvent once the leave succeeds. Callers only trigger the methods,
 * and results reach the UI through the holders.
 */
package com.jalvito.sprt.ui.events.eventdetails

import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.analytics.UserProperties
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Ticket
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.PaymentsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class EventDetailsFragmentViewModel @Inject constructor(
    val eventsRepository: EventsRepository,
    val userRepository: UserRepository,
    val paymentsRepository: PaymentsRepository,
    val sportLocationsRepository: SportLocationsRepository
) : BaseViewModel() {

    /**
     * Carries true after a successful join and false after a successful leave. followUser and
     * unfollowUser also set it to Loading, but they publish their results elsewhere.
     */
    val joinData = SingleLiveEvent<Resource<Boolean>>()
    val deleteEventData = SingleLiveEvent<Resource<Event>>()
    val singleEventData = SingleLiveEvent<Resource<Event>>()
    val getProfileData = SingleLiveEvent<Resource<UserProfile>>()
    val ticketEventData = SingleLiveEvent<Resource<Ticket>>()
    val getCommentsData = SingleLiveEvent<Resource<Array<Comment>>>()
    /**
     * Holds the list position that the caller passed to deleteComment, echoed back on success;
     * nothing from the server response is stored here.
     */
    val deleteCommentsData = SingleLiveEvent<Resource<Int>>()

    fun getProfile(uuid: String) {
        disposables.add(
            userRepository.doGetUserProfile(uuid)
                .applySchedulers()
                .doOnSubscribe { getProfileData.value = Resource.Loading() }
                .subscribeBy(
                    onError = {
                        getProfileData.value = Resource.Error(it)
                    },
                    onSuccess = {
                        getProfileData.value = Resource.Success(it)
                    }
                )
        )
    }

    fun getEvent(eventId: Long) {
        disposables.add(
            eventsRepository.doGetEvent(eventId)
                .applySchedulers()
                .doOnSubscribe { singleEventData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    singleEventData.value = Resource.Error(it)
                }, onSuccess = {
                    singleEventData.value = Resource.Success(it)
                })
        )
    }

    fun getSportLocation(sportLocationId: Long) {
        disposables.add(
                sportLocationsRepository.doGetSportLocaion(sportLocationId)
                        .applySchedulers()
                        .doOnSubscribe { singleEventData.value = Resource.Loading() }
                        .subscribeBy(onError = {
                            singleEventData.value = Resource.Error(it)
                        }, onSuccess = {
                            singleEventData.value = Resource.Success(it)
                        })
        )
    }

    /**
     * Sends a follow request for one user, wrapped in a single-element array, then refetches the
     * event. A failure in either step, or the refetched event, is published to singleEventData,
     * not joinData.
     */
    fun followUser(userId: String, eventId: Long) {
        disposables.add(
            userRepository.doCreateFollowRequests(arrayOf(userId))
                .applySchedulers()
                .doOnSubscribe { joinData.value = Resource.Loading() }
                .flatMap {
                    // The inner Single gets its own applySchedulers because flatMap subscribes to
                    // it separately from the outer chain.
                    eventsRepository.doGetEvent(eventId).applySchedulers()
                }
                .subscribeBy(onError = {
                    singleEventData.value = Resource.Error(it)
                }, onSuccess = {
                    singleEventData.value = Resource.Success(it)
                })
        )
    }

    /**
     * Same shape as followUser, but it calls the unfollow endpoint with the bare user id instead
     * of an array.
     */
    fun unfollowUser(userId: String, eventId: Long) {
        disposables.add(
            userRepository.doUserUnfollow(userId)
                .applySchedulers()
                .doOnSubscribe { joinData.value = Resource.Loading() }
                .flatMap {
                    eventsRepository.doGetEvent(eventId).applySchedulers()
                }
                .subscribeBy(onError = {
                    singleEventData.value = Resource.Error(it)
                }, onSuccess = {
                    singleEventData.value = Resource.Success(it)
                })
        )
    }

    /**
     * The join result value is discarded, and the event is refetched in its place. A failure in
     * either the join or the refetch ends as Error in joinData, and singleEventData is left
     * unchanged in that case.
     */
    fun joinEvent(eventId: Long) {
        disposables.add(
            eventsRepository.doJoinEvent(eventId)
                .applySchedulers()
                .doOnSubscribe { joinData.value = Resource.Loading() }
                .flatMap {
                    eventsRepository.doGetEvent(eventId).applySchedulers()
                }
                .doOnSuccess {
                    // Runs before the subscriber's onSuccess. Observers therefore see the
                    // refreshed event before joinData turns true and the analytics calls fire.
                    singleEventData.value = Resource.Success(it)
                }
                .subscribeBy(onError = {
                    joinData.value = Resource.Error(it)
                }, onSuccess = {
                    Events.joinAnEvent()
                    UserProperties.incrementJoinedEventCount()
                    joinData.value = Resource.Success(true)
                })
        )
    }

    /**
     * Has no chained refetch. After success, joinData becomes false, and getEvent starts a
     * separate subscription that sets singleEventData to Loading before it delivers the event.
     */
    fun unJoinEvent(eventId: Long) {
        disposables.add(
            eventsRepository.doUnJoinEvent(eventId)
                .applySchedulers()
                .doOnSubscribe { joinData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    joinData.value = Resource.Error(it)
                }, onSuccess = {
                    Events.leaveEvent()
                    joinData.value = Resource.Success(false)
                    getEvent(eventId)
                })
        )
    }

    /**
     * On success, publishes the Event object that was passed in, not the repository's response.
     */
    fun deleteEvent(event: Event?) {
        disposables.add(
            eventsRepository.doDeleteEvent(event?.eventId!!.toLong())
                .applySchedulers()
                .doOnSubscribe { deleteEventData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    deleteEventData.value = Resource.Error(it)
                }, onSuccess = {
                    Events.deleteEvent()
                    deleteEventData.value = Resource.Success(event)
                })
        )
    }

    /**
     * Takes an Int id, while the other event methods take Long. Errors are printed to the stack
     * trace as well as published.
     */
    fun getTicket(eventId: Int) {
        disposables.add(
                paymentsRepository.doGetTicket(eventId)
                        .applySchedulers()
                        .doOnSubscribe { ticketEventData.value = Resource.Loading() }
                        .subscribeBy(onError = {
                            it.printStackTrace()
                            ticketEventData.value = Resource.Error(it)
                        }, onSuccess = {
                            ticketEventData.value = Resource.Success(it)
                        })
        )
    }

    /**
     * Comments are fetched through sportLocationsRepository, keyed by the event id.
     */
    fun getComments(eventId: Long) {
        disposables.add(
                sportLocationsRepository.doGetEventComments(eventId)
                        .applySchedulers()
                        .doOnSubscribe { getCommentsData.value = Resource.Loading() }
                        .subscribeBy(onError = {
                            getCommentsData.value = Resource.Error(it)
                        }, onSuccess = {
                            getCommentsData.value = Resource.Success(it)
                        })
        )
    }

    /**
     * Needs both the event id and the comment id for the request. The position is used only as the
     * success value.
     */
    fun deleteComment(eventId: Long, commentId: Long, position: Int) {
        disposables.add(
                sportLocationsRepository.doDeleteEventComment(eventId, commentId)
                        .applySchedulers()
                        .doOnSubscribe { deleteCommentsData.value = Resource.Loading() }
                        .subscribeBy(onError = {
                            deleteCommentsData.value = Resource.Error(it)
                        }, onSuccess = {
                            deleteCommentsData.value = Resource.Success(position)
                        })
        )
    }
}
