/*
 * Declares the event endpoints as a Retrofit interface for events, comments, notifications,
 * participation requests, invitations, pictures and favorites. Each {placeholder} is filled from
 * the @Path argument with the same annotation value, and the Kotlin parameter name plays no part.
 * Requests are built lazily and sent when the returned Single or Completable is subscribed.
 * Several resources use a pair of verbs on one path, such as POST and DELETE for favorites, or PUT
 * and DELETE for participation requests.
 */
package com.jalvito.sprt.service.api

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
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EventsApi {

    @GET("events/{eventId}")
    fun doGetEvent(@Path("eventId") eventId: Long): Single<Event>

    @DELETE("events/{eventId}")
    fun doDeleteEvent(@Path("eventId") eventId: Long): Completable

    /**
     * The map supplies the free-form query parameters, and the sport IDs are passed separately.
     * Retrofit repeats an array query once per element, so [1, 2] becomes
     * filter.sportIds=1&filter.sportIds=2, and an empty array adds no sport filter parameter.
     */
    @GET("eventGroups")
    fun doGetEventGroups(@QueryMap queryParams: Map<String, String>, @Query("filter.sportIds") sportIds: Array<Int>): Single<EventsListResponse>

    /**
     * Mirrors the parameters of doGetEventGroups, so a caller can pass identical values to request
     * the count for the same filter.
     */
    @GET("eventGroupsCount")
    fun doGetEventGroupsCount(@QueryMap queryParams: Map<String, String>, @Query("filter.sportIds") sportIds: Array<Int>): Single<Int>

    @GET("events")
    fun doGetEvents(@QueryMap queryParams: Map<String, String>, @Query("filter.sportIds") sportIds: Array<Int>): Single<EventsListResponse>

    @GET("events/suggestedEvents")
    fun doGetSuggestedEvents(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Single<EventsListResponse>

    @GET("events/{eventId}/participants")
    fun doGetEventParticipants(@Path("eventId") eventId: Long): Single<Array<EventParticipant>>

    @GET("events/{eventId}/comments")
    fun doGetEventComments(@Path("eventId") eventId: Long): Single<Array<Comment>>

    @GET("events/{eventId}/comments/{commentId}")
    fun doGetEventSingleComment(@Path("eventId") eventId: Long, @Path("commentId") commentId: Long): Single<Comment>

    @POST("events/{eventId}/comments")
    fun doAddEventComment(@Path("eventId") eventId: Long, @Body commentRequest: CommentRequest): Completable

    @DELETE("events/{eventId}/comments/{commentId}")
    fun doDeleteEventComment(@Path("eventId") eventId: Long, @Path("commentId") commentId: Long): Completable

    @PUT("events/{eventId}/comments/{commentId}")
    fun doUpdateEventSingleComment(@Path("eventId") eventId: Long, @Path("commentId") commentId: Long,
                                   @Body commentEditRequest: CommentEditRequest): Completable

    /* Notifications */
    @DELETE("events/{eventId}/notifications/{notificationId}")
    fun doDeleteNotification(@Path("eventId") eventId: Long, @Path("notificationId") notificationId: Long): Completable

    @GET("events/{eventId}/notifications")
    fun getNotifications(@Path("eventId") eventId: Long): Single<Array<SingleMessage>>

    @GET("events/{eventId}/notifications/{notificationId}")
    fun doGetNotification(@Path("eventId") eventId: Long, @Path("notificationId") notificationId: Long): Single<SingleMessage>

    @PUT("events/{eventId}/notifications/{notificationId}")
    fun doUpdateNotification(@Path("eventId") eventId: Long, @Path("notificationId") notificationId: Long,
                             @Body messageRequest: MessageRequest): Completable

    /* Participation */

    @PUT("events/{eventId}/request/{uuid}")
    fun doAcceptParticipationfRequest(@Path("eventId") eventId: Long,
                                      @Path("uuid") userProfile: String): Completable


    /**
     * Uses the same path as the accept call, with DELETE in place of PUT. The uuid segment is
     * filled from the string passed as userProfile.
     */
    @DELETE("events/{eventId}/request/{uuid}")
    fun doDenyParticipationfRequest(@Path("eventId") eventId: Long,
                                    @Path("uuid") userProfile: String): Completable

    @POST("events/{eventId}/join")
    fun doJoinEvent(@Path("eventId") eventProfileId: Long): Completable

    @POST("events/{eventId}/unjoin")
    fun doUnJoinEvent(@Path("eventId") eventProfileId: Long): Completable

    /**
     * Takes the event ID as Int while most other event calls take Long, so callers holding a Long
     * must convert it. A map such as QueryParams.queryMap fits the second argument.
     */
    @GET("events/{eventId}/toInvite")
    fun doGetUsersToInvite(@Path("eventId") eventId: Int, @QueryMap queryParams: Map<String, String>): Single<EventUserToInviteListResponse>

    @PUT("events/{eventId}/invitation")
    fun doAcceptEventInvitation(@Path("eventId") eventId: Int): Completable

    @DELETE("events/{eventId}/invitation")
    fun doDeleteEventInvitation(@Path("eventId") eventId: Int): Completable

    @POST("events")
    fun doCreateEvent(@Body event: EventCreateModel): Single<Event>

    /**
     * The path carries no ID, so the event to update is identified only by the contents of the
     * EventCreateModel body.
     */
    @PUT("events")
    fun doUpdateEvent(@Body event: EventCreateModel): Single<Event>

    @POST("events/uploadPicture")
    @Multipart
    fun doUploadPicture(@Part("description") description: RequestBody?, @Part file: MultipartBody.Part): Single<String>

    /**
     * Uses the same multipart layout as doUploadPicture but attaches the picture to an existing
     * event, and the reply reports only success or failure.
     */
    @POST("events/{eventId}/uploadPicture")
    @Multipart
    fun doUploadEventPicture(@Path("eventId") eventId: Long, @Part("description") description: RequestBody?, @Part file: MultipartBody.Part): Completable

    @GET("events/stockPictures")
    fun doGetStockImages(@Query("sportId") sportId: Int): Single<List<String>>

    /**
     * The configured converter serializes the whole ID array as the request body.
     */
    @POST("events/{eventId}/invite")
    fun doInviteToEvent(@Path("eventId") eventId: Int, @Body userProfileIds: Array<Long>): Completable

    @POST("events/{eventId}/favorites")
    fun doAddEventToFavorites(@Path("eventId") eventProfileId: Long): Completable

    @DELETE("events/{eventId}/favorites")
    fun doRemoveEventFromFavorites(@Path("eventId") eventProfileId: Long): Completable

}
