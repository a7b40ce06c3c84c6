/*
 * Wraps SportLocationsApi for event search, single events, invitations, comments and
 * notifications. Most write calls turn the API's Completable into Single<Boolean> via
 * toSingleDefault(true): true on completion, an error on failure, never false. The event search is
 * the only method here that reshapes its input before sending it.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.SportLocationsApi
import com.jalvito.sprt.service.api.request.CommentEditRequest
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.model.AokEventsListResponse
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventUserToInviteListResponse
import io.reactivex.Single

class SportLocationsRepository(
    val sportLocationsApi: SportLocationsApi
) {
    /**
     * The sport ids are read before the key is removed; removing first would always yield null.
     * The removal changes the caller's own map, so a map reused for a later call no longer holds
     * the sport filter. If the key is absent, null is passed as the second argument.
     */
    fun doGetAokEvents(map: MutableMap<String, Any>): Single<AokEventsListResponse> {
        // sport ids are sent separately, so they are taken out of the query map
        val sportis = map[EventsQueryParams.FILTER_SPORT_IDS] as? Array<Int>
        return sportLocationsApi.doGetAokEvents(
            map.also { it.remove(EventsQueryParams.FILTER_SPORT_IDS) },
            sportis
        )
    }

    /**
     * Fetches one Event by its Long id through the API's doGetEvent.
     */
    fun doGetSportLocaion(eventId: Long): Single<Event> = sportLocationsApi.doGetEvent(eventId)

    /**
     * The string map is forwarded as is, and eventId is an Int here, while the comment and
     * notification calls use a Long.
     */
    fun doGetUsersToInvite(
        eventId: Int,
        map: Map<String, String>
    ): Single<EventUserToInviteListResponse> =
        sportLocationsApi.doGetUsersToInvite(eventId, map)

    fun doInviteToEvent(
        eventId: Int,
        userProfileIds: Array<Long>
    ): Single<Boolean> =
        sportLocationsApi.doInviteToEvent(eventId, userProfileIds).toSingleDefault(true)


    fun doGetEventComments(eventId: Long): Single<Array<Comment>> =
        sportLocationsApi.doGetEventComments(eventId)


    fun doAddEventComment(eventId: Long, commentRequest: CommentRequest): Single<Boolean> =
        sportLocationsApi.doAddEventComment(eventId, commentRequest).toSingleDefault(true)

    fun doDeleteEventComment(eventId: Long, commentId: Long): Single<Boolean> =
        sportLocationsApi.doDeleteEventComment(eventId, commentId).toSingleDefault(true)

    fun doUpdateEventSingleComment(
        eventId: Long,
        commentId: Long,
        commentEditRequest: CommentEditRequest
    ): Single<Boolean> =
        sportLocationsApi.doUpdateEventSingleComment(eventId, commentId, commentEditRequest)
            .toSingleDefault(true)


    fun doDeleteNotification(eventId: Long, notificationId: Long): Single<Boolean> =
        sportLocationsApi.doDeleteNotification(eventId, notificationId).toSingleDefault(true)

    fun doUpdateNotification(
        eventId: Long,
        notificationId: Long,
        messageRequest: MessageRequest
    ): Single<Boolean> =
        sportLocationsApi.doUpdateNotification(eventId, notificationId, messageRequest)
            .toSingleDefault(true)


}
