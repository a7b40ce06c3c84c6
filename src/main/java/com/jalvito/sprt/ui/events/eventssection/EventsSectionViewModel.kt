/*
 * Loads paged event lists, map event groups and sport locations from two repositories and
 * publishes each result as a Resource on LiveData for the UI. Every request goes through
 * applySchedulers and is added to the disposables it inherits. Event responses are merged into one
 * accumulated list, with duplicates dropped by eventId, and the whole list is republished on
 * liveData. Single-event updates and removals patch that list in place. Map loads first ask for a
 * one-item page to read totalCount, and fetch real data only when totalCount is at most
 * pageSizeOnMap.
 */
package com.jalvito.sprt.ui.events.eventssection

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.AokEventsListResponse
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Event and map queries share pageNumber and allEventsLiveData. Calling getEvents,
 * getSuggestedEvents and the four-argument getEventGroups in turn without clearPages continues
 * from whatever page the previous call reached.
 */
open class EventsSectionViewModel @Inject constructor(open val eventsRepository: EventsRepository, open val sportLocationsRepository: SportLocationsRepository) : BaseViewModel() {

    /**
     * Page size for list requests made by getEvents and getSuggestedEvents.
     */
    protected var pageSize = 20
    /**
     * Serves both as the page size for map requests and as the largest totalCount for which a map
     * load proceeds after the one-item probe.
     */
    protected var pageSizeOnMap = 50
    /**
     * Starts at 1 and is reset to 1 whenever clearPages is true. It moves forward only after a
     * successful response that has not yet reached totalCount.
     */
    protected var pageNumber = 1

    /**
     * Holds every event received since the last clear, one entry per eventId, in the order first
     * received. handleEventsResponse and group loads replace this reference with a new list.
     */
    var allEventsLiveData: MutableList<Event> = ArrayList()
    val liveData =
        MutableLiveData<Resource<EventsListResponse>>()

    val sportLocationData = MutableLiveData<Resource<AokEventsListResponse>>()

    /**
     * Swaps in the fresh copy at the index of any entry with the same eventId, so the event keeps
     * its position in the list.
     */
    fun updateEventOnList(event: Event) {
        for (i in allEventsLiveData.indices) {
            if (allEventsLiveData[i].eventId == event.eventId) {
                allEventsLiveData.removeAt(i)
                allEventsLiveData.add(i, event)
            }
        }
        // Republishes only when a list is already shown, so a Loading or Error state is not
        // replaced by a patched list.
        if (liveData.value is Resource.Success) {
            liveData.value = Resource.Success(
                EventsListResponse(
                    allEventsLiveData.toTypedArray()
                )
            )
        }
    }

    /**
     * Every entry with the event's id is dropped. The list is republished under the same
     * Success-only rule as updateEventOnList.
     */
    fun removeEventFromList(event: Event) {
        allEventsLiveData.removeAll { it -> it.eventId == event.eventId }
        if (liveData.value is Resource.Success) {
            liveData.value = Resource.Success(
                EventsListResponse(
                    allEventsLiveData.toTypedArray()
                )
            )
        }
    }

    /**
     * Same as the overload below, with no sport-id filter.
     */
    fun getEvents(showProgress: Boolean, params: HashMap<String, String>, clearPages: Boolean) {
        getEvents(showProgress, params, clearPages, arrayOf())
    }

    fun getEvents(
        showProgress: Boolean,
        params: HashMap<String, String>,
        clearPages: Boolean,
        sportIds: Array<Int>
    ) {
        // Starting over resets paging and discards the accumulated events, so the next success
        // shows only the first page.
        if (clearPages) {
            pageNumber = 1
            allEventsLiveData.clear()
        }

        // Writes into the caller's map, so these paging keys persist in that map after the call.
        params[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        params[EventsQueryParams.PAGE_SIZE] = pageSize.toString()
        // Takes the location-name filter out of the caller's map before the request. It stays
        // absent for any later reuse of that map.
        params.remove(EventsQueryParams.FILTER_LOCATION_NAME)
        disposables.add(
            eventsRepository.doGetEvents(params, sportIds)
                .applySchedulers()
                .doOnSubscribe {
                    if (showProgress) liveData.value = Resource.Loading()
                }.subscribeBy(
                    onError = { liveData.value = Resource.Error(it) },
                    onSuccess = { eventsListResponse ->
                        handleEventsResponse(eventsListResponse)
                    }
                )
        )
    }

    fun getSuggestedEvents(showProgress: Boolean, clearPages: Boolean) {
        if (clearPages) {
            pageNumber = 1
            allEventsLiveData.clear()
        }

        disposables.add(
            eventsRepository.doGetSuggestedEvents(pageNumber, pageSize)
                .applySchedulers()
                .doOnSubscribe {
                    if (showProgress) liveData.value = Resource.Loading()
                }.subscribeBy(
                    onError = { liveData.value = Resource.Error(it) },
                    onSuccess = { eventsListResponse ->
                        handleEventsResponse(eventsListResponse)
                    }
                )
        )
    }

    /**
     * Expects events to be non-null, since the !! throws inside onSuccess otherwise.
     */
    private fun handleEventsResponse(eventsListResponse: EventsListResponse) {
        allEventsLiveData.addAll(eventsListResponse.events!!)
        // distinctBy keeps the first occurrence, so an event already in the list wins over a
        // repeat from a later page.
        allEventsLiveData = allEventsLiveData.distinctBy { it.eventId }.toMutableList()
        // Example with pageSize 20 and totalCount 45: the list grows to 20, then 40, and
        // pageNumber goes 1→2→3. The third page brings it to 45, which equals totalCount, so
        // pageNumber stays at 3.
        if (eventsListResponse.totalCount == null || eventsListResponse.totalCount!! != allEventsLiveData.size) {
            pageNumber++
        }
        eventsListResponse.events = allEventsLiveData.toTypedArray()
        liveData.value = Resource.Success(eventsListResponse)
    }

    fun getEventGroups(
        showProgress: Boolean,
        params: HashMap<String, String>,
        clearPages: Boolean
    ) {
        // The probe asks for one item only to learn totalCount. The overload below overwrites both
        // keys before the real request.
        params[EventsQueryParams.PAGE_NUMBER] = "1"
        params[EventsQueryParams.PAGE_SIZE] = "1"
        disposables.add(
            eventsRepository.doGetEventGroups(params, arrayOf())
                .applySchedulers()
                .doOnSubscribe {
                    if (showProgress) liveData.value = Resource.Loading()
                }.subscribeBy(
                    onError = { liveData.value = Resource.Error(it) },
                    onSuccess = { eventsListResponse ->
                        if (eventsListResponse.totalCount != null) {
                            // When the total count is greater than the page size on map, an empty success is reported
                            if (eventsListResponse.totalCount!! > pageSizeOnMap) {
                                // With more than pageSizeOnMap (50) groups, nothing is loaded.
                                // When totalCount is null, an empty success is posted.
                                liveData.value = Resource.EmptySuccess()
                            } else {
                                // With totalCount 30, this fetches up to 50 groups on the current
                                // pageNumber, reusing the same params map. clearPages is applied
                                // only here, after the probe.
                                getEventGroups(showProgress, params, clearPages, arrayOf())
                            }
                        } else {
                            liveData.value = Resource.EmptySuccess()
                        }
                    }
                )
        )
    }

    /**
     * Pages like getEvents but uses pageSizeOnMap. It leaves FILTER_LOCATION_NAME in params.
     */
    fun getEventGroups(
        showProgress: Boolean,
        params: HashMap<String, String>,
        clearPages: Boolean,
        sportIds: Array<Int>
    ) {
        if (clearPages) {
            pageNumber = 1
            allEventsLiveData.clear()
        }

        params[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        // The merge and page advance in onSuccess below follow the same rule as
        // handleEventsResponse, with 50 items per page.
        params[EventsQueryParams.PAGE_SIZE] = pageSizeOnMap.toString()
        disposables.add(
            eventsRepository.doGetEventGroups(params, sportIds)
                .applySchedulers()
                .doOnSubscribe {
                    if (showProgress) liveData.value = Resource.Loading()
                }.subscribeBy(
                    onError = { liveData.value = Resource.Error(it) },
                    onSuccess = { eventsListResponse ->
                        allEventsLiveData.addAll(eventsListResponse.events!!)
                        allEventsLiveData = allEventsLiveData.distinctBy { it.eventId }.toMutableList()
                        if (eventsListResponse.totalCount == null || eventsListResponse.totalCount!! != allEventsLiveData.size) {
                            pageNumber++
                        }
                        eventsListResponse.events = allEventsLiveData.toTypedArray()
                        liveData.value = Resource.Success(eventsListResponse)
                    }
                )
        )
    }

    /**
     * Refreshes one event by id and passes it to updateEventOnList, which changes nothing if the
     * id is not already in the list.
     */
    fun getEvent(eventId: Int) {
        disposables.add(
            eventsRepository.doGetEvent(eventId.toLong())
                .applySchedulers()
                .subscribeBy(
                    onError = {  },
                    onSuccess = { event ->
                        updateEventOnList(event)
                    }
                )
        )
    }


    /**
     * Publishes to sportLocationData only, and never touches pageNumber or allEventsLiveData.
     */
    fun getSportLocationsGroups(queryMap: HashMap<String, String>, destination: Int) {
        queryMap[EventsQueryParams.PAGE_NUMBER] = "1"
        queryMap[EventsQueryParams.PAGE_SIZE] = "1"
        // The destination filter is kept in queryMap, so getSportLocations sends it too when
        // called with the same map.
        queryMap[EventsQueryParams.FILTER_DESTINATION] = destination.toString()

        disposables.add(
            sportLocationsRepository.doGetAokEvents(queryMap as MutableMap<String, Any>)
                .applySchedulers()
                .doOnSubscribe {
                    sportLocationData.value = Resource.Loading()
                }.subscribeBy(
                    onError = {
                        it.printStackTrace()
                        sportLocationData.value = Resource.Error(it)
                    },
                    onSuccess = { sportLocationsResponse ->
                        if (sportLocationsResponse.totalCount != null) {
                            // When the total count is greater than the page size on map, an empty success is reported
                            if (sportLocationsResponse.totalCount!! > pageSizeOnMap) {
                                sportLocationData.value = Resource.EmptySuccess()
                            } else {
                                // The probe showed at most pageSizeOnMap locations, so one page of
                                // that size holds them all.
                                getSportLocations(queryMap)
                            }
                        } else {
                            sportLocationData.value = Resource.EmptySuccess()
                        }
                    }
                )
        )
    }

    /**
     * Publishes the response unchanged, with no merging into earlier results.
     */
    fun getSportLocations(queryMap: HashMap<String, String>) {
        // Map requests always ask for the first page and never advance the shared pageNumber.
        queryMap[EventsQueryParams.PAGE_NUMBER] = "1"
        // The cast in the call below succeeds at runtime because a HashMap is a MutableMap and
        // generic type arguments are erased.
        queryMap[EventsQueryParams.PAGE_SIZE] = pageSizeOnMap.toString()
        disposables.add(
            sportLocationsRepository.doGetAokEvents(queryMap as MutableMap<String, Any>)
                .applySchedulers()
                .doOnSubscribe {
                    sportLocationData.value = Resource.Loading()
                }.subscribeBy(
                    onError = {
                        it.printStackTrace()
                        sportLocationData.value = Resource.Error(it)
                    },
                    onSuccess = { sportLocationsResponse ->
                        sportLocationData.value = Resource.Success(sportLocationsResponse)
                    }
                )
        )
    }

}
