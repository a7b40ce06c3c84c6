/*
 * Extends QueryParams with the key names used for event list queries and a way to reset them. The
 * keys are plain strings, mostly prefixed with "filter.", and they serve as keys in the inherited
 * queryMap. removeAllElements empties that map, so one instance can be refilled for a new search.
 */
package com.jalvito.sprt.service.api.request

import com.jalvito.sprt.service.api.QueryParams

class EventsQueryParams : QueryParams() {
    /**
     * These are non-const vals, so Java code reads them through getters on Companion rather than
     * as static constants.
     */
    companion object {
        val PAGE_NUMBER = "pageNumber"
        val PAGE_SIZE = "pageSize"
        val FILTER_SORT_BY = "sortBy"
        val FILTER_SEARCH_FOR = "filter.searchFor"
        val FILTER_SPORT_IDS = "filter.sportIds"
        val FILTER_FROM_DATE = "filter.fromDate"
        val FILTER_TO_DATE = "filter.toDate"
        val FILTER_LATITUDE = "filter.latitude"
        val FILTER_LONGTITUDE = "filter.longitude"
        val FILTER_LOCATION_NAME = "filter.locationName"
        val FILTER_RADIUS = "filter.radius"
        val FILTER_TYPE = "filter.type"
        val FILTER_PROFILE_ID = "filter.profileId"
        val FILTER_STATUS = "filter.statuses"
        val FILTER_LEVEL = "filter.level"
        val FILTER_MIN_PRICE = "filter.minPrice"
        val FILTER_MAX_PRICE = "filter.maxPrice"
        val FILTER_GROUP_IDS = "filter.eventGroupIds"
        val FILTER_AOK_GROUP_IDS = "filter.sportLocationGroupIds"
        val FILTER_GENDER = "filter.gender"
        val FILTER_INCLUDE_FAVORITES = "filter.includeFavorites"
        val FILTER_SEASONS = "filter.season"
        val FILTER_SENIORS = "filter.forSeniors"
        val FILTER_DESTINATION = "filter.destination"
    }

    /**
     * The season choices offered for event filtering.
     */
    enum class Seasons {
        ALL,
        SUMMER,
        WINTER,
        SPRING,
        AUTUMN
    }

    /**
     * Clears the paging entries along with the filters, so page number and size must be set again
     * before the next request.
     */
    fun removeAllElements() {
        queryMap.clear()
    }
}
