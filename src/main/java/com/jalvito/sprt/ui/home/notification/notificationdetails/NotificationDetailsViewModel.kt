/*
 * Backs a notification details screen: it loads an event, runs accept or refuse actions for follow
 * requests, event invitations and join requests, and reports follow or participation status. Each
 * method builds an Rx chain on a repository call, runs it through applySchedulers, emits Loading
 * when subscribed, then writes an Error or Success into one of the LiveData fields. Every
 * subscription is added to disposables from BaseViewModel. The six action methods share liveData,
 * so a later call's state replaces an earlier one. The three status checks share statusData and
 * processData.
 */
package com.jalvito.sprt.ui.home.notification.notificationdetails

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class NotificationDetailsViewModel @Inject constructor(
    val messagesRepository: MessagesRepository,
    val eventsRepository: EventsRepository,
    val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Written only by getEvent.
     */
    val eventData = MutableLiveData<Resource<Event>>()
    /**
     * Star-projected because the action methods report EmptySuccess with no payload; the
     * repository response is discarded.
     */
    val liveData = MutableLiveData<Resource<*>>()
    /**
     * Set by the three status checks; Success(true) means the email was found among followers
     * (checkUserStatus) or the participation status is JOINED.
     */
    val statusData = MutableLiveData<Resource<Boolean>>()
    /**
     * In checkUserStatus, true when there are no pending follow requests; in the two event checks,
     * true only for DENIED or JOINED.
     */
    val processData = MutableLiveData<Resource<Boolean>>()


    /**
     * The repository result is consumed as a single value (onSuccess), and the loaded Event is
     * forwarded unchanged to eventData.
     */
    fun getEvent(eventId: Long) {
        disposables.add(eventsRepository.doGetEvent(eventId)
            .applySchedulers()
            .doOnSubscribe {
                // Uses setValue, so the subscribing call must come from the main thread.
                eventData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    eventData.value = Resource.Error(it)
                },
                onSuccess = {
                    eventData.value = Resource.Success(it)
                }
            )
        )
    }

    /**
     * Reports only completion on liveData; the response body is ignored.
     */
    fun acceptFollowRequest(userId: String) {
        disposables.add(userRepository.doAcceptFollowRequests(userId)
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()
                }
            )
        )
    }

    fun refuseFollowRequest(userId: String) {
        disposables.add(userRepository.doRejectFollowRequests(userId)
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()

                }
            )
        )
    }

    /**
     * The repository takes an Int, so the Long id is narrowed with toInt(); ids within Int range
     * pass unchanged.
     */
    fun acceptInvitation(eventId: Long) {
        disposables.add(eventsRepository.doAcceptEventInvitation(eventId.toInt())
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()
                }
            )
        )
    }

    /**
     * Refusing an invitation is done by deleting it through doDeleteEventInvitation.
     */
    fun refuseInvitation(eventId: Long) {
        disposables.add(eventsRepository.doDeleteEventInvitation(eventId.toInt())
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()

                }
            )
        )
    }

    /**
     * Unlike the invitation methods, the Long eventId is passed without narrowing.
     */
    fun acceptJoinEvent(eventId: Long, userId: String) {
        disposables.add(eventsRepository.doAcceptParticipationfRequest(eventId, userId)
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()

                }
            )
        )
    }

    fun refuseJoiningEvent(eventId: Long, userId: String) {
        disposables.add(eventsRepository.doDenyParticipationfRequest(eventId, userId)
            .applySchedulers()
            .doOnSubscribe {
                liveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    liveData.value = Resource.Error(it)
                },
                onSuccess = {
                    liveData.value = Resource.EmptySuccess()
                }
            )
        )
    }

    /**
     * First checks pending follow requests for userId. If there are none, it loads the signed-in
     * user's profile and searches that profile's followers for email; onNext then sets statusData
     * from whether any follower matched.
     */
    fun checkUserStatus(userId: String, email: String) {
        val observables =
            userRepository.doGetFollowRequests(userId)
                .toObservable()
                .flatMap {
                    // Pending follow requests end the chain without a followers lookup
                    if (it.isNotEmpty()) {
                        // postValue is used because this lambda runs upstream of applySchedulers
                        // and may not be on the main thread.
                        processData.postValue(Resource.Success(false))
                        // An empty stream completes without onNext, so statusData is set to
                        // false here.
                        statusData.postValue(Resource.Success(false))
                        Observable.empty()
                    } else {
                        // No pending requests, so the chain continues to the profile and followers
                        // lookups.
                        processData.postValue(Resource.Success(true))
                        // Shadows the userId parameter; the profile loaded is the one stored under
                        // PrefKeys.USER_ID, not the user passed in.
                        val userId = Prefs.getString(PrefKeys.USER_ID, "")
                        // Observable.just wraps the repository call's result without subscribing
                        // it; the next flatMap subscribes it through toObservable.
                        Observable.just(userRepository.doGetUserProfile(userId))
                    }
                }.flatMap { it.toObservable() }
                .flatMap {
                    // Builds the query map that restricts the followers list to entries matching
                    // email.
                    val filter = QueryParams()
                    filter.addQueryParam(QueryParams.SEARCH_FOR, email)
                    val filterMap = filter.queryMap
                    // A null userProfileId falls back to 0; a userProfileId of 42 becomes 42L.
                    Observable.just(
                        userRepository.doGetUserFollowers(filterMap, it.userProfileId?.toLong() ?: 0)
                    )
                }.flatMap { it.toObservable() }.applySchedulers()
                .doOnSubscribe {
                    // This doOnSubscribe sits after applySchedulers, so Loading is set on the
                    // subscribing thread before any request starts.
                    statusData.value = Resource.Loading()
                }

        disposables.add(observables.subscribeBy(
            onError = {
                statusData.value = Resource.Error(it)
            },
            onComplete = {

            },
            onNext = {
                if (it.userFollowList!!.isNotEmpty()) {
                    // userFollowList!! throws if the list is null; an exception in onNext is
                    // routed by RxJava to onError, so statusData would become an Error.
                    statusData.value = Resource.Success(true)
                } else {
                    statusData.value = Resource.Success(false)
                }
            }
        ))
    }

    /**
     * eventId.toLong() runs before the chain is built, so a non-numeric id throws in the caller
     * instead of reaching onError.
     */
    fun checkEventInviteStatus(eventId: String) {
        disposables.add(eventsRepository.doGetEvent(eventId.toLong())
            .applySchedulers()
            .doOnSubscribe {
                statusData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    statusData.value = Resource.Error(it)
                },
                onSuccess = {
                    when (it.participationStatus) {
                        // Of all the branches, only DENIED and JOINED set processData to true, and
                        // only JOINED sets statusData to true.
                        ParticipationStatus.UNJOINED -> {
                            processData.value = Resource.Success(false)
                            statusData.value = Resource.Success(false)
                        }

                        ParticipationStatus.REQUESTED -> {
                            processData.value = Resource.Success(false)
                            statusData.value = Resource.Success(false)
                        }

                        // DENIED is the one case where processData and statusData differ: true and
                        // false.
                        ParticipationStatus.DENIED -> {
                            processData.value = Resource.Success(true)
                            statusData.value = Resource.Success(false)
                        }

                        // JOINED is the one case that sets both values to true.
                        ParticipationStatus.JOINED -> {
                            processData.value = Resource.Success(true)
                            statusData.value = Resource.Success(true)
                        }

                        ParticipationStatus.UNDEFINED -> {
                            processData.value = Resource.Success(false)
                            statusData.value = Resource.Success(false)
                        }

                        else -> {
                            // Also covers a null participationStatus, giving the same result as
                            // UNJOINED.
                            processData.value = Resource.Success(false)
                            statusData.value = Resource.Success(false)
                        }
                    }
                }
            )
        )
    }

    fun checkRequestJoinEventStatus(eventId: String, userId: String) {
        // Fetches all participants of the event and filters them locally by userId; a participant
        // with a null userProfile never matches.
        disposables.add(eventsRepository.doGetEventParticipants(eventId.toLong())
            .applySchedulers()
            .doOnSubscribe {
                statusData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = {
                    statusData.value = Resource.Error(it)
                },
                onSuccess = {
                    val filterList = it.filter { eventParticipant -> eventParticipant.userProfile?.userId == userId }

                    if (filterList.isNotEmpty()) {
                        // Only the first participant matching userId is used. With no match,
                        // both LiveData values are set to false.
                        when (filterList[0].status) {
                            // Uses the same status-to-value mapping as checkEventInviteStatus.
                            ParticipationStatus.UNJOINED -> {
                                processData.value = Resource.Success(false)
                                statusData.value = Resource.Success(false)
                            }

                            ParticipationStatus.REQUESTED -> {
                                processData.value = Resource.Success(false)
                                statusData.value = Resource.Success(false)
                            }

                            ParticipationStatus.DENIED -> {
                                processData.value = Resource.Success(true)
                                statusData.value = Resource.Success(false)
                            }

                            // As in checkEventInviteStatus, JOINED is the only status that sets
                            // statusData to true.
                            ParticipationStatus.JOINED -> {
                                processData.value = Resource.Success(true)
                                statusData.value = Resource.Success(true)
                            }

                            ParticipationStatus.UNDEFINED -> {
                                processData.value = Resource.Success(false)
                                statusData.value = Resource.Success(false)
                            }

                            else -> {
                                processData.value = Resource.Success(false)
                                statusData.value = Resource.Success(false)
                            }
                        }
                    } else {
                        // The no-match result is the same as for UNJOINED.
                        processData.value = Resource.Success(false)
                        statusData.value = Resource.Success(false)
                    }
                }
            )
        )
    }

}
