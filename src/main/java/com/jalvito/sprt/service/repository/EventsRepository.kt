package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.EventsApi
import com.jalvito.sprt.service.api.request.CommentEditRequest
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventCreateModel
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.service.model.EventUserToInviteListResponse
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.service.model.SingleMessage
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Events repository: Responsible for handling event requests
 */
class EventsRepository(val eventsApi: EventsApi) {

    /**
     * @param map Api request parameters
     * @param sportIds Sport ids to filter by
     */
    fun doGetEventGroupsCount(map: Map<String, String>, sportIds: Array<Int>): Single<Int> =
            eventsApi.doGetEventGroupsCount(map, sportIds)

    /**
     * @param map Api request parameters
     * @param sportIds Sport ids to filter by
     */
    fun doGetEventGroups(map: Map<String, String>, sportIds: Array<Int>): Single<EventsListResponse> =
            eventsApi.doGetEventGroups(map, sportIds)


    /**
     * @param map Api request parameters
     * @param sportIds Sport ids to filter by
     */
    fun doGetEvents(map: Map<String, String>, sportIds: Array<Int>): Single<EventsListResponse> =
            eventsApi.doGetEvents(map, sportIds)


    /**
     * @param pageNumber Page number
     * @param pageSize Page size
     */
    fun doGetSuggestedEvents(pageNumber: Int, pageSize: Int): Single<EventsListResponse> =
            eventsApi.doGetSuggestedEvents(pageNumber, pageSize)


    /**
     * @param event Event to be created
     */
    fun doCreateEvent(event: EventCreateModel): Single<Event> =
            eventsApi.doCreateEvent(event)


    /**
     * @param event Event to be updated
     */
    fun doUpdateEvent(event: EventCreateModel): Single<Event> =
            eventsApi.doUpdateEvent(event)


    /**
     * @param eventId Event id
     */
    fun doDeleteEvent(eventId: Long): Single<Boolean> =
            eventsApi.doDeleteEvent(eventId).toSingleDefault(true)

    /**
     * @param eventId Event id
     */
    fun doGetEvent(eventId: Long): Single<Event> =
            eventsApi.doGetEvent(eventId)


    /**
     * @param eventId Event id
     */
    fun doGetEventParticipants(eventId: Long): Single<Array<EventParticipant>> =
            eventsApi.doGetEventParticipants(eventId)


    /**
     * @param eventId Event id
     */
    fun doInviteToEvent(eventId: Int, userProfileIds: Array<Long>): Single<Boolean> =
            eventsApi.doInviteToEvent(eventId, userProfileIds).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doGetUsersToInvite(eventId: Int, map: Map<String, String>): Single<EventUserToInviteListResponse> =
            eventsApi.doGetUsersToInvite(eventId, map)


    /**
     * @param eventId Event id
     */
    fun doDeleteEventInvitation(eventId: Int): Single<Boolean> =
            eventsApi.doDeleteEventInvitation(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doAcceptEventInvitation(eventId: Int): Single<Boolean> =
            eventsApi.doAcceptEventInvitation(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doJoinEvent(eventId: Long): Single<Boolean> =
            eventsApi.doJoinEvent(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doUnJoinEvent(eventId: Long): Single<Boolean> =
            eventsApi.doUnJoinEvent(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param uuid Uuid
     */
    fun doDenyParticipationfRequest(eventId: Long, uuid: String): Single<Boolean> =
            eventsApi.doDenyParticipationfRequest(eventId, uuid).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param uuid Uuid
     */
    fun doAcceptParticipationfRequest(eventId: Long, uuid: String): Single<Boolean> =
            eventsApi.doAcceptParticipationfRequest(eventId, uuid).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doRemoveEventFromFavorites(eventId: Long): Single<Boolean> =
            eventsApi.doRemoveEventFromFavorites(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doAddEventToFavorites(eventId: Long): Single<Boolean> =
            eventsApi.doAddEventToFavorites(eventId).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param description Description
     * @param file File
     */
    fun doUploadEventPicture(eventId: Long, description: RequestBody?, file: MultipartBody.Part): Single<Boolean> =
            eventsApi.doUploadEventPicture(eventId, description, file).toSingleDefault(true)


    /**
     * @param description Description
     * @param file File
     */
    fun doUploadPicture(description: RequestBody?, file: MultipartBody.Part): Single<String> =
            eventsApi.doUploadPicture(description, file)

    /**
     * @param eventId Event id
     */
    fun getNotifications(eventId: Long): Single<Array<SingleMessage>> =
            eventsApi.getNotifications(eventId)


    /**
     * @param eventId Event id
     * @param notificationId Notification id
     */
    fun doDeleteNotification(eventId: Long, notificationId: Long): Single<Boolean> =
            eventsApi.doDeleteNotification(eventId, notificationId).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param notificationId Notification id
     */
    fun doGetNotification(eventId: Long, notificationId: Long): Single<SingleMessage> =
            eventsApi.doGetNotification(eventId, notificationId)


    /**
     * @param eventId Event id
     * @param notificationId Notification id
     * @param messageRequest Notification update request
     */
    fun doUpdateNotification(eventId: Long, notificationId: Long, messageRequest: MessageRequest): Single<Boolean> =
            eventsApi.doUpdateNotification(eventId, notificationId, messageRequest).toSingleDefault(true)


    /**
     * @param eventId Event id
     */
    fun doGetEventComments(eventId: Long): Single<Array<Comment>> =
            eventsApi.doGetEventComments(eventId)


    /**
     * @param eventId Event id
     * @param commentRequest Comment request
     */
    fun doAddEventComment(eventId: Long, commentRequest: CommentRequest): Single<Boolean> =
            eventsApi.doAddEventComment(eventId, commentRequest).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param commentId Comment id
     */
    fun doDeleteEventComment(eventId: Long, commentId: Long): Single<Boolean> =
            eventsApi.doDeleteEventComment(eventId, commentId).toSingleDefault(true)


    /**
     * @param eventId Event id
     * @param commentId Comment id
     */
    fun doGetEventSingleComment(eventId: Long, commentId: Long): Single<Comment> =
            eventsApi.doGetEventSingleComment(eventId, commentId)


    /**
     * @param sportId Sport id
     */
    fun doGetStockImages(sportId: Int): Single<List<String>> =
            eventsApi.doGetStockImages(sportId)


    /**
     * @param eventId Event id
     * @param commentId Comment id
     * @param commentEditRequest Comment edit request
     */
    fun doUpdateEventSingleComment(eventId: Long, commentId: Long, commentEditRequest: CommentEditRequest): Single<Boolean> =
            eventsApi.doUpdateEventSingleComment(eventId, commentId, commentEditRequest).toSingleDefault(true)


}
