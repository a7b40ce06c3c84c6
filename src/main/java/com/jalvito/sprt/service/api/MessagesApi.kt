/*
 * Declares the messaging endpoints as a Retrofit interface covering the message list, unread
 * counts and per-channel operations. Message types are passed as an Int array, which Retrofit
 * repeats as one types parameter per element, so [1, 3] becomes types=1&types=3. Channel calls
 * fill the {channelId} segment from the @Path value, not from the Kotlin parameter name.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.model.ChannelResponse
import com.jalvito.sprt.service.model.MessageBody
import com.jalvito.sprt.service.model.MessageChannelResponse
import com.jalvito.sprt.service.model.MessagesListResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesApi {

    @GET("messages")
    fun doMessages(@Query("types") types: Array<Int>,
                   @Query("pageNumber") pageNumber: Int,
                   @Query("pageSize") pageSize: Int): Single<MessagesListResponse>

    @PUT("messages")
    fun doPutMessages(@Query("types") types: Array<Int>): Completable

    @DELETE("channels/{channelId}")
    fun doDeleteChannel(@Path("channelId") id: Long): Completable

    @PUT("channels/{channelId}/messages")
    fun doMarkChannelMessagesAsRead(@Path("channelId") id: Long): Completable

    @POST("channels/{channelId}/messages")
    fun doSendMessage(@Path("channelId") id: Long, @Body sendMessageBody: MessageBody): Completable

    /**
     * Pages with a from cursor string plus pageSize, unlike doMessages, which pages by pageNumber.
     */
    @GET("channels/{channelId}/messages")
    fun doGetChannelMessages(@Path("channelId") id: Long, @Query("from") from: String,
                             @Query("pageSize") pageSize: Int): Single<MessageChannelResponse>

    /**
     * The Kotlin name chanelId does not matter, because the annotation value channelId is what
     * fills the path.
     */
    @DELETE("channels/{channelId}/messages/{messageId}")
    fun doDeleteMessage(@Path("channelId") chanelId: Long, @Path("messageId") messageId: Long): Completable

    @PUT("channels/{channelId}/messages/{messageId}")
    fun doUpdateMessage(@Path("channelId") chanelId: Long, @Path("messageId") messageId: Long, @Body messageRequest: MessageRequest): Completable

    @GET("unreadMessagesCount")
    fun doUnreadMessagesCount(@Query("types") types: Array<Int>): Single<Int>

    @POST("channels")
    fun doCreateChannel(@Query("uuid") uuid: String): Single<ChannelResponse>
}
