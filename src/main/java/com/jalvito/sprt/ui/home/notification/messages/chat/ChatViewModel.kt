package com.jalvito.sprt.ui.home.notification.messages.chat

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.model.MessageBody
import com.jalvito.sprt.service.model.MessageChannelResponse
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.formatISO8601Date
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import javax.inject.Inject
import microsoft.aspnet.signalr.client.Action
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.ErrorCallback
import microsoft.aspnet.signalr.client.LogLevel
import microsoft.aspnet.signalr.client.Logger
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.SignalRFuture
import microsoft.aspnet.signalr.client.StateChangedCallback
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport

class ChatViewModel @Inject constructor(private val messagesRepository: MessagesRepository) : BaseViewModel() {

    val messagesData: MutableLiveData<Resource<MessageChannelResponse>> = MutableLiveData()
    val messageSendData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val channelData: MutableLiveData<Resource<Long>> = MutableLiveData()
    val chanelMessageData: MutableLiveData<Resource<MessageBody>> = MutableLiveData()

    private var hubConnection: HubConnection? = null
    private var hubProxy: HubProxy? = null
    val socketStatusData: MutableLiveData<Resource<ConnectionState>> = MutableLiveData()
    val outgoingMessageData: MutableLiveData<Resource<ChatMessage>> = MutableLiveData()
    val incomingMessageData: MutableLiveData<Resource<ChatMessage>> = MutableLiveData()

    override fun onCleared() {
        hubConnection?.stop()
        super.onCleared()
    }

    fun connectSocket() {
        Platform.loadPlatformComponent(AndroidPlatformComponent())
        // the hub identifies the current user through the query string
        val queryString: String = "userId=" + Prefs.getString(PrefKeys.USER_ID, "")
        val logger = object : Logger {
            override fun log(s: String, level: LogLevel) {
                Log.d("SignalR-TEST", s)
            }
        }
        hubConnection = HubConnection(NetworkModule.serverUrl("http://chat-api.example/signalr"), queryString, true, logger)
        hubProxy = hubConnection?.createHubProxy("chat")
        hubProxy?.on("ReceiveMessage", object : SubscriptionHandler1<ChatMessage> {
            override fun run(message: ChatMessage) {
                Log.d("SignalR-TEST", message.toString())
                incomingMessageData.postValue(Resource.Success(message))
            }
        }, ChatMessage::class.java)
        hubConnection?.stateChanged(object : StateChangedCallback {
            override fun stateChanged(oldState: ConnectionState, newState: ConnectionState) {
                Log.d("SignalR-TEST", newState.name)
                socketStatusData.postValue(Resource.Success(newState))
            }
        })
        hubConnection?.start(ServerSentEventsTransport(hubConnection?.logger))
    }

    fun disconnectSocket() {
        hubConnection?.stop()
    }

    fun sendMessage(userId: String, body: String) {
        val message = ChatMessage()
        message.from = Prefs.getString(PrefKeys.USER_ID, "")
        message.to = userId
        message.body = body

        val future: SignalRFuture<Void>? = hubProxy?.invoke("SendMessage", message)
        future?.done(object : Action<Void> {
            override fun run(o: Void?) {
                outgoingMessageData.postValue(Resource.Success(message))
            }
        })
        future?.onError(object : ErrorCallback {
            override fun onError(throwable: Throwable) {
                outgoingMessageData.postValue(Resource.Error(throwable))
            }
        })
    }

    fun markChannelMessagesAsRead(channelId: Long) {
        disposables.add(
                messagesRepository.markChannelMessagesAsRead(channelId)
                        .applySchedulers()
                        .subscribeBy(
                                onError = {},
                                onSuccess = {})
        )
    }

    fun getMessagesByChannelId(showProgress: Boolean, channelId: Long, from: Date, pageSize: Int) {
        disposables.add(
                messagesRepository.getChannelMessages(channelId, from.formatISO8601Date(), pageSize)
                        .applySchedulers()
                        .doOnSubscribe { if (showProgress) messagesData.value = Resource.Loading() }
                        .subscribeBy(
                                onError = { messagesData.value = Resource.Error(it) },
                                onSuccess = { messagesData.value = Resource.Success(it) })
        )
    }

    fun createChannel(userId: String) {
        disposables.add(
                messagesRepository.createChannel(userId)
                        .applySchedulers()
                        .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    channelData.value = Resource.Error(it)
                                },
                                onSuccess = {
                                    channelData.value = Resource.Success(it.channelId!!)
                                })
        )
    }

    fun createChannelWithMessage(showProgress: Boolean, userId: String, messageBody: MessageBody) {
        disposables.add(
                messagesRepository.createChannel(userId)
                        .doOnSuccess { channelData.postValue(Resource.Success(it.channelId!!)) }
                        .doOnSuccess { chanelMessageData.postValue(Resource.Success(messageBody)) }
                        .applySchedulers()
                        .doOnSubscribe { if (showProgress) messageSendData.value = Resource.Loading() }
                        .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    messageSendData.value = Resource.Error(it)
                                },
                                onSuccess = {
                                    messageSendData.value = Resource.Success(true)
                                })
        )
    }

    fun sendMessage(showProgress: Boolean, channelId: Long, messageBody: MessageBody) {
        disposables.add(
                messagesRepository.sendMessage(channelId, messageBody)
                        .applySchedulers()
                        .doOnSubscribe { if (showProgress) messageSendData.value = Resource.Loading() }
                        .subscribeBy(
                                onError = { messageSendData.value = Resource.Error(it) },
                                onSuccess = { messageSendData.value = Resource.Success(true) })
        )
    }

}
