/*
 * Loads paged events and a sports list, and publishes each request as Loading, then Success or
 * Error, through LiveData. pageNumber and the list of events accumulated so far persist between
 * calls to getAokEvents, so later calls continue paging. handleEventsResponse merges each page
 * into that list and republishes the response carrying every page loaded so far. getAokSports runs
 * on its own.
 */
package com.jalvito.sprt.ui.home.aok.events

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.AokEventsListResponse
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.SportsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class AokEventsViewModel @Inject constructor(
        private val sportLocationsRepository: SportLocationsRepository,
        private val sportsRepository: SportsRepository
) : BaseViewModel() {

    private var pageSize = 20
    private var pageNumber = 1

    /**
     * This is a plain list, not LiveData, and handleEventsResponse replaces it on each response,
     * so a reference taken earlier does not see later pages.
     */
    var allEventsLiveData = mutableListOf<Event>()

    val liveData = MutableLiveData<Resource<AokEventsListResponse>>()

    var sportsLiveData = MutableLiveData<Resource<List<Sport>>>()

    /**
     * The caller's params map is changed in place: it gains page number, page size and
     * destination, all as strings. Passing clearPages restarts from page 1 with an empty list.
     */
    fun getAokEvents(params: HashMap<String, Any>, clearPages: Boolean , destination :Int) {
        if (clearPages) {
            pageNumber = 1
            allEventsLiveData.clear()
        }
        params[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        params[EventsQueryParams.PAGE_SIZE] = pageSize.toString()
        params[EventsQueryParams.FILTER_DESTINATION] = destination.toString()
     disposables.add(sportLocationsRepository.doGetAokEvents(params)
                .applySchedulers()
                .doOnSubscribe { liveData.value = Resource.Loading() }
                .subscribeBy(
                        onError = {
                            liveData.value = Resource.Error(it)
                        },
                        onSuccess = { response ->
                            handleEventsResponse(response)
                        }
                )
        )
    }

    fun getAokSports() {
        disposables.add(sportsRepository.doGetAllSports("aok")
                .applySchedulers()
                .doOnSubscribe { sportsLiveData.value = Resource.Loading() }
                .subscribeBy(
                        onError = {
                            sportsLiveData.value = Resource.Error(it)
                        },
                        onSuccess = { response ->
                            sportsLiveData.value = Resource.Success(response)
                        }
                )
        )
    }

    private fun handleEventsResponse(response: AokEventsListResponse) {
        // The response must carry non-null sportLocations.
        allEventsLiveData.addAll(response.sportLocations!!)
        // distinctBy keeps the first event for each sportLocationId: 20 held plus a page of 20
        // with one repeat gives 39.
        allEventsLiveData =
                allEventsLiveData.distinctBy { it.sportLocationId }.toMutableList()
        // Advance to the next page only while not all events have been loaded
        if (response.totalCount != allEventsLiveData.size) {
            // With totalCount 45, the page advances after sizes 20 and 40 but not at 45. A further
            // call fetches the last page again, and deduplication absorbs the repeats.
            pageNumber++
        }
        // The response's array is overwritten with the whole accumulated list, so observers
        // receive every page and not only the latest one.
        response.sportLocations = allEventsLiveData.toTypedArray()
        liveData.value = Resource.Success(response)
    }
}
