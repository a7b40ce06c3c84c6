/*
 * Loads, page by page, the users who can be invited to the held event, and sends invitations to a
 * chosen set of them. Both calls go to the sport-location repository or the events repository,
 * depending on the event's isSportLocation flag. initData starts a fresh listing, and later
 * getProfilesByQuery calls append the next page until the accumulated count reaches the server
 * total. Results, errors and loading flags reach the UI through the LiveData fields. event must be
 * set first, since both calls do nothing while it or its id is null.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.service.model.EventUserToInviteListResponse
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashMap
import javax.inject.Inject

class EventParticipantsInviteViewModel @Inject constructor(
    val userRepository: UserRepository,
    val eventsRepository: EventsRepository,
    val sportLocationsRepository: SportLocationsRepository
) : BaseViewModel() {

    var event: Event? = null
    val usersLiveData = MutableLiveData<Resource<EventUserToInviteListResponse>>()
    val sendInvitesLiveData = MutableLiveData<Resource<Array<Long>>>()
    val loadingLiveData = SingleLiveEvent<Boolean>()
    val moreLoadingLiveData = SingleLiveEvent<Boolean>()

    private var pageSize = 10
    private var pageNumber = 1
    private var hasNext: Boolean = true
    /**
     * Gathers every page received since the last reset, and its size is compared with totalCount
     * to decide whether more pages exist.
     */
    private var allProfilesLiveData: MutableList<EventParticipant> = mutableListOf()
    /**
     * Holds the latest page subscription, and a value that is not yet disposed means a request is
     * still pending.
     */
    private var usersDisposable: Disposable? = null

    fun getProfilesByQuery(params: HashMap<String, String>, clearPages: Boolean, forceProgress: Boolean = false) {
        if (clearPages) {
            // Disposing the pending page keeps its result out of the cleared list and lets the
            // in-flight check below pass for the new request.
            usersDisposable?.dispose()
            pageNumber = 1
            allProfilesLiveData.clear()
            hasNext = true
        }
        if (!hasNext) {
            return
        }
        // A page request still in flight is left to finish; only clearPages replaces it.
        if (usersDisposable?.isDisposed == false) {
            return
        }
        // The caller's map is changed in place, so reusing one map overwrites these paging keys on
        // each call.
        params[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        params[QueryParams.PAGE_SIZE] = pageSize.toString()

        event?.id?.let { id ->
            val usersRequest = if (event?.isSportLocation == true) {
                sportLocationsRepository.doGetUsersToInvite(id, params)
            } else {
                eventsRepository.doGetUsersToInvite(id, params)
            }
            disposables.add(usersRequest
                .applySchedulers()
                .doOnSubscribe {
                    // pageNumber is read at subscribe time, so the first page or a forced call
                    // shows the full loading indicator and later pages show the smaller one.
                    if (pageNumber != 1 && !forceProgress) {
                        moreLoadingLiveData.value = true
                    } else {
                        loadingLiveData.value = true
                    }
                }
                .subscribeBy(onError = {
                    loadingLiveData.value = false
                    usersLiveData.value = Resource.Error(it)
                }, onSuccess = {
                    loadingLiveData.value = false
                    it.toInvite?.let(allProfilesLiveData::addAll)
                    // A missing total count keeps paging enabled
                    hasNext = allProfilesLiveData.size != it.totalCount
                    if (hasNext) {
                        // The page only advances while more remain: with totalCount 23 and pages
                        // of 10, 10 and 3, sizes 10 and 20 move on to pages 2 and 3, then 23 ends
                        // paging with pageNumber left at 3.
                        pageNumber++
                    }
                    usersLiveData.value = Resource.Success(it)
                }).also { usersDisposable = it })
        }
    }

    /**
     * On success this reports the submitted ids rather than a server response, and records an
     * analytics event for the event's relation.
     */
    fun sendInvites(userIds: Array<Long>) {
        event?.id?.let { eventId ->
            val request = if (event?.isSportLocation == true) {
                sportLocationsRepository.doInviteToEvent(eventId, userIds)
            } else {
                eventsRepository.doInviteToEvent(eventId, userIds)
            }
            disposables.add(
                request
                    .applySchedulers()
                    .doOnSubscribe {
                        sendInvitesLiveData.value = Resource.Loading()
                    }
                    .subscribeBy(
                        onError = {
                            sendInvitesLiveData.value = Resource.Error(it)
                        },
                        onSuccess = {
                            Events.inviteToAnEvent(event?.eventRelation())
                            sendInvitesLiveData.value = Resource.Success(userIds)
                        }
                    )
            )
        }
    }

    fun initData() {
        // Starts from the default query map with clearPages set, so the list restarts at page 1
        // and any pending page is cancelled.
        getProfilesByQuery(QueryParams().queryMap, true)
    }
}
