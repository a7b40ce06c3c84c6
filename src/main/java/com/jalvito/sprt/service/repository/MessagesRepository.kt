/*
 * Wraps MessagesApi for message lists, read state, channels and per-message edits. Calls whose API
 * result is a Completable are turned into Single<Boolean> through toSingleDefault(true), so
 * callers get true on completion and an error otherwise; false is never emitted. The other calls
 * return the API's Single as is.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.MessagesApi
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.model.ChannelResponse
import com.jalvito.sprt.service.model.MessageBody
import com.jalvito.sprt.service.model.MessageChannelResponse
import com.jalvito.sprt.service.model.MessagesListResponse
import io.reactivex.Completable
import io.reactivex.Single

class MessagesRepository(
    private val messagesApi: MessagesApi
) {

    /**
     * Message types go in as an array filter together with pageNumber and pageSize for paging; all
     * three reach the API unchanged.
     */
    fun getAllMessages(
        types: Array<Int>,
        pageNumber: Int,
        pageSize: Int): Single<MessagesListResponse> =
        messagesApi.doMessages(types, pageNumber, pageSize)


    fun markAllAsRead(
        types: Array<Int>): Completable =
        messagesApi.doPutMessages(types)


    fun createChannel(
        uuid: String): Single<ChannelResponse> =
        messagesApi.doCreateChannel(uuid)


    fun deleteChannel(
        chanelId: Long): Single<Boolean> =
        messagesApi.doDeleteChannel(chanelId).toSingleDefault(true)


    fun sendMessage(
        channelId: Long,
        messageBody: MessageBody
    ): Single<Boolean> =
        messagesApi.doSendMessage(channelId, messageBody).toSingleDefault(true)

    /**
     * Unlike the numbered pages of getAllMessages, this pages by a from string plus pageSize.
     */
    fun getChannelMessages(
        chanelId: Long,
        from: String,
        pageSize: Int
    ): Single<MessageChannelResponse> =
        messagesApi.doGetChannelMessages(chanelId, from, pageSize)


    fun markChannelMessagesAsRead(
        chanelId: Long
    ): Single<Boolean> =
        messagesApi.doMarkChannelMessagesAsRead(chanelId).toSingleDefault(true)


    fun deleteMessage(
        chanelId: Long,
        messagesId: Long
    ): Single<Boolean> =
        messagesApi.doDeleteMessage(chanelId, messagesId).toSingleDefault(true)


    fun updateMessage(
        chanelId: Long,
        messagesId: Long,
        messageRequest: MessageRequest
    ): Single<Boolean> =
        messagesApi.doUpdateMessage(chanelId, messagesId, messageRequest).toSingleDefault(true)


    /**
     * Takes the same kind of types array as getAllMessages and markAllAsRead, and emits the count
     * as an Int.
     */
    fun unreadCountMessages(
        types: Array<Int>
    ): Single<Int> =
        messagesApi.doUnreadMessagesCount(types)

}
