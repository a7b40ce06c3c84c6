/*
 * Declares the sport location endpoints as a Retrofit interface, shaped like the event endpoints
 * but under the sportLocations path. Placeholder names differ between methods, {eventId} in some
 * and {sportLocationId} in others. Each is bound by its matching @Path value and fills the same
 * position in the URL.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.api.request.CommentEditRequest
import com.jalvito.sprt.service.api.request.CommentRequest
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.model.AokEventsListResponse
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventUserToInviteListResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SportLocationsApi {

    /**
     * Kotlin would compile Map<String, Any> with a wildcard value type, which Retrofit rejects
     * when it builds the method, so suppressing wildcards keeps a plain Object type. Each map
     * value is sent in its string form, and a null sportIds array leaves out the sport filter
     * entirely.
     */
    @JvmSuppressWildcards
    @GET("sportLocations")
    fun doGetAokEvents(@QueryMap queryParams: Map<String, Any>, @Query("filter.sportIds") sportIds: Array<Int>?): Single<AokEventsListResponse>

    @GET("sportLocations/{eventId}")
    fun doGetEvent(@Path("eventId") eventId: Long): Single<Event>

    /**
     * Uses Int IDs for inviting, like the invitation calls in the events interface, while the
     * lookups here take Long.
     */
    @GET("sportLocations/{eventId}/toInvite")
    fun doGetUsersToInvite(@Path("eventId") eventId: Int, @QueryMap queryParams: Map<String, String>): Single<EventUserToInviteListResponse>

    @POST("sportLocations/{eventId}/invite")
    fun doInviteToEvent(@Path("eventId") eventId: Int, @Body userProfileIds: Array<Long>): Completable

    /** Comments **/

    @GET("sportLocations/{sportLocationId}/comments")
    fun doGetEventComments(@Path("sportLocationId") eventId: Long): Single<Array<Comment>>

    @POST("sportLocations/{sportLocationId}/comments")
    fun doAddEventComment(@Path("sportLocationId") eventId: Long, @Body comment: CommentRequest): Completable

    @DELETE("sportLocations/{sportLocationId}/comments/{commentId}")
    fun doDeleteEventComment(@Path("sportLocationId") eventId: Long, @Path("commentId") commentId: Long): Completable

    @PUT("sportLocations/{eventId}/comments/{commentId}")
    fun doUpdateEventSingleComment(@Path("eventId") eventId: Long, @Path("commentId") commentId: Long,
                                   @Body commentEditRequest: CommentEditRequest): Completable

    /* Notifications */
    @DELETE("sportLocations/{sportLocationId}/notifications/{notificationId}")
    fun doDeleteNotification(@Path("sportLocationId") sportLocationId: Long, @Path("notificationId") notificationId: Long): Completable

    @PUT("sportLocations/{sportLocationId}/notifications/{notificationId}")
    fun doUpdateNotification(@Path("sportLocationId") sportLocationId: Long, @Path("notificationId") notificationId: Long,
                             @Body messageRequest: MessageRequest): Completable
}
