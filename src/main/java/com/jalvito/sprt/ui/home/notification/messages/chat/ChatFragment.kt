/*
 * Shows one conversation with another user: it reads channel, user and display details from its
 * arguments, loads message history from ChatViewModel into ChatListAdapter, and sends and receives
 * messages live. All results arrive as Resource values on ChatViewModel streams, and the observers
 * registered in onViewCreated update the list, the channel id, the socket state and the error and
 * empty views. Without a channel id, a channel is created first, and its success observer stores
 * the id and loads the first page. History is loaded newest first and paged backwards, with
 * lastMessageDate as the cursor. The socket is connected in onResume and disconnected in onPause,
 * and the state it reports decides how a message is sent.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.MessageBody
import com.jalvito.sprt.service.model.SingleMessage
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.parseDate
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.isOutgoing
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatItem.Type
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_chat.*
import microsoft.aspnet.signalr.client.ConnectionState
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar
import java.util.Date

class ChatFragment : BaseFragment() {

    companion object {
        const val EXTRA_CHANNEL_ID = "extra-channel-id"

        const val EXTRA_USER_ID = "extra-user-id"
        const val EXTRA_PROFILE_PICTURE = "extra-profile-picture"
        const val EXTRA_DISPLAY_NAME = "extra-display-name"
        const val EXTRA_IS_NEW_CHAT = "extra-is-new-chat"
        const val EXTRA_INIT_TEXT = "extra-init-text"

        /**
         * Number of messages requested per history page, both for the first load and for each
         * older page.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Zero means no channel exists yet. onViewCreated then creates one, and sendMessage creates
     * one together with the first message.
     */
    private var channelId: Long = 0L
    private var userId = ""
    /**
     * Set by the socket status observer. Any value other than Connected makes sendMessage use the
     * channel-id overload of viewModel.sendMessage.
     */
    private var connectionState: ConnectionState = ConnectionState.Disconnected
    private lateinit var viewModel: ChatViewModel

    private var profilePicture: String = ""
    private var displayName: String = ""
    private var isNewChannel = false
    private lateinit var adapter: ChatListAdapter
    /**
     * Only the value 1 matters: it makes the next non-empty page clear the list before adding
     * rows. It is reset to 1 after a message is sent.
     */
    private var pageNumber = 1
    /**
     * Cleared once an older page comes back empty. After that, scrolling up requests no more
     * pages.
     */
    private var hasNext = true
    private var totalItems = 0
    private var messageBody: MessageBody? = null

    /**
     * Paging cursor holding the date of the oldest message shown, passed as the from date of the
     * next request. It starts at now, so the first request returns the newest page.
     */
    private var lastMessageDate: Date = Calendar.getInstance().time
    private var initText: String = ""

    override fun layoutId() = R.layout.fragment_chat

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach, so the observers registered in onViewCreated and the calls in
        // onResume find it initialised.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0, empty strings and false, so a fragment opened without
        // a channel id takes the channel-creation path.
        channelId = arguments?.getLong(EXTRA_CHANNEL_ID, 0) ?: 0L
        userId = arguments?.getString(EXTRA_USER_ID, "") ?: ""
        profilePicture = arguments?.getString(EXTRA_PROFILE_PICTURE) ?: ""
        displayName = arguments?.getString(EXTRA_DISPLAY_NAME, "") ?: ""
        isNewChannel = arguments?.getBoolean(EXTRA_IS_NEW_CHAT) ?: false

        initText = arguments?.getString(EXTRA_INIT_TEXT) ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Tells ChatState which user's chat is on screen. chatOff in onStop reverses this.
        ChatState.chatOn(userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setResult(Activity.RESULT_OK)

        ivBack.onClick {
            hideKeyboard()
            activity?.onBackPressed()
        }

        tvTitle.text = displayName
        // A chat opened from the new-chat picker has no picture; Picasso refuses an empty path.
        if (profilePicture.isNotEmpty()) Picasso.with(context).load(profilePicture).into(ivProfilePhoto)

        val layoutManager = LinearLayoutManager(context)
        // The reversed layout puts adapter position 0 at the bottom, so the newest message, held
        // first, sits above the input and older rows extend toward the top.
        layoutManager.reverseLayout = true
        rv_chat.layoutManager = layoutManager

        adapter = ChatListAdapter(rv_chat)
        adapter.setProfilePictureUrl(profilePicture)
        adapter.setOnAvatarClickListener(object : ChatListAdapter.OnAvatarClickListener {
            override fun onAvatarClick() {
                if (!TextUtils.isEmpty(userId)) {
                    context?.let { startActivity(ProfileActivity.newIntent(it, userId)) }
                }
            }
        })

        adapter.setOnLoadMoreListener(object : ChatListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // After an empty older page sets hasNext to false, scrolling up adds no loading
                // row and sends no request. The loading row is removed again when the messages
                // result arrives.
                if (hasNext) {
                    adapter.addLoadingView()
                    getMessages(false, channelId, lastMessageDate, PAGE_SIZE)
                }
            }
        })

        rv_chat.setHasFixedSize(true)
        rv_chat.adapter = adapter
        rv_chat.itemAnimator = null

        // Observers are bound to this fragment's lifecycle before any request below, so the
        // channel creation at the end of this method and the loads in onResume reach them.
        registerMessagesDataObserver()
        registerChannelDataObserver()
        registerMessageSendDataObserver()
        registerSocketStatusDataObserver()
        registerOutgoingMessageDataObserver()
        registerIncomingMessageDataDataObserver()
        registerChannelMessageDataObserver()

        et_message.setText(initText)

        // The send button is visible only while the message field has focus.
        et_message.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            btn_send_message.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        btn_send_message.setOnClickListener {
            // The analytics event fires only for chats opened with prefilled text. It reports true
            // when that text is sent unedited and false otherwise.
            if (!TextUtils.isEmpty(initText)) {
                if (et_message.text.toString() == initText) {
                    Events.clickMessageSendFromTrainWIthMe(true)
                } else {
                    Events.clickMessageSendFromTrainWIthMe(false)
                }
            }

            sendMessage(et_message.text.toString())
        }

        // A chat without a channel creates one straight away. The channel observer then stores the
        // new id and loads its messages.
        if (channelId == 0L) {
            viewModel.createChannel(userId)
            et_message.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the list from the newest page by emptying the adapter and resetting
        // the cursor to now. A channel still being created is skipped here, and the channel
        // observer loads it instead.
        if (channelId > 0) {
            adapter.clear()
            lastMessageDate = Calendar.getInstance().time
            populateMesages()
        }
        viewModel.connectSocket()
    }


    override fun onPause() {
        super.onPause()
        viewModel.disconnectSocket()
    }

    /**
     * Reloads from the current cursor with progress shown and marks the channel read. The error
     * views use it as their retry action.
     */
    fun refresh() {
        getMessages(true, channelId, lastMessageDate, PAGE_SIZE)
        viewModel.markChannelMessagesAsRead(channelId)
    }

    /**
     * Makes the same request as refresh. It runs on resume and once a newly created channel id
     * arrives.
     */
    fun populateMesages() {
        getMessages(true, channelId, lastMessageDate, PAGE_SIZE)
        viewModel.markChannelMessagesAsRead(channelId)
    }

    override fun onStop() {
        ChatState.chatOff()
        viewModel.markChannelMessagesAsRead(channelId)
        super.onStop()
    }

    private fun sendMessage(body: String) {
        // The trimmed text is what gets sent. Input made only of spaces sends nothing and leaves
        // the field unchanged.
        val text = body.trim()
        if (text.isEmpty()) {
            return
        }

        val data = MessageBody().apply {
            to = userId
            this.body = text
        }

        // There are three routes. An existing channel with the socket not connected sends the
        // MessageBody with the channel id, an existing channel with a connected socket uses the
        // user-id-and-text overload, and no channel yet uses createChannelWithMessage.
        if (channelId > 0) {
            if (connectionState != ConnectionState.Connected) {
                viewModel.sendMessage(false, channelId, data)
            } else {
                viewModel.sendMessage(userId, text)
            }
        } else {
            viewModel.createChannelWithMessage(true, userId, data)
        }
        // The field is cleared as soon as the request is handed over, before any result arrives.
        et_message.setText("")
    }

    private fun getMessages(showProgress: Boolean, channelId: Long, from: Date, pageSize: Int) {
        viewModel.getMessagesByChannelId(showProgress, channelId, from, pageSize)
    }

    /**
     * Turns server messages into adapter rows typed by isOutgoing. A missing sender, recipient or
     * body becomes an empty string.
     */
    private fun getChatItems(items: List<SingleMessage>): List<ChatItem> {
        val chatItems: MutableCollection<ChatItem> = ArrayList()

        items.forEach {
            val type = if (it.isOutgoing()) Type.MESSAGE_OUTGOING else Type.MESSAGE_INCOMING
            val parsedDate = it.dateCreated
            val chat = ChatMessage().apply {
                From = it.from?.userId ?: ""
                To = it.to?.userId ?: ""
                Body = it.body ?: ""
            }
            // Messages without a creation date are skipped
            if (parsedDate != null) {
                val chatItem = ChatItem(type, parsedDate, chat)
                chatItems.add(chatItem)
            }
        }

        // Sorts by date, newest first. For dates 10:00 and 10:05 the result is [10:05, 10:00], so
        // the last element holds the oldest date.
        return chatItems.sortedWith(Comparator { p1, p2 -> p2.date.compareTo(p1.date) })
    }

    private fun registerMessagesDataObserver() {
        viewModel.messagesData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    error_view.gone()
                    empty_view.gone()
                    rv_chat.visible()

                    // Drops the loading row added by the load-more listener before new rows are
                    // added.
                    adapter.removeLoadingView()
                    val data = resource.data.messages
                    totalItems = resource.data.totalCount ?: 0

                    data?.let { list ->
                        if ((list.size == 0) && (adapter.itemCount == 0)) {
                            rv_chat.gone()
                            empty_view.visible()
                        } else if (list.size == 0) {
                            hasNext = false
                            // At the end of history, a DATE row carrying the oldest message's date
                            // is appended. The reversed layout shows it at the top.
                            adapter.getItem(adapter.itemCount - 1)?.date?.let {
                                adapter.add(ChatItem(ChatItem.Type.DATE, it))
                            }
                        } else {
                            // A page arriving after a reset replaces the list, so a refetch after
                            // sending does not duplicate rows already shown.
                            if (pageNumber == 1)
                                adapter.clear()
                            pageNumber++
                            val messages = getChatItems(list.toList())
                            // The oldest date in this page becomes the from date of the next older
                            // request.
                            lastMessageDate = messages.last().date
                            adapter.isLoading = false
                            adapter.addAll(messages)
                        }
                    }
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        refresh()
                    }
                }
                is Resource.Loading -> {
                    error_view.gone()
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    private fun registerChannelDataObserver() {
        viewModel.channelData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    // The id is stored before loading, so populateMesages and later sends use the
                    // new channel.
                    channelId = resource.data
                    populateMesages()
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        // Retrying here repeats channel creation rather than a message reload,
                        // because there is no channel to load yet.
                        viewModel.createChannel(userId)
                    }
                }
                else -> {}
            }
        })
    }

    private fun registerChannelMessageDataObserver() {
        viewModel.chanelMessageData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    messageBody = resource.data
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        refresh()
                    }
                }
                else -> {}
            }
        })
    }

    private fun registerMessageSendDataObserver() {
        viewModel.messageSendData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    if (adapter.itemCount == 0) {
                        empty_view.gone()
                        rv_chat.visible()
                    }
                    // After a send, the list is reloaded from now. pageNumber 1 makes the returned
                    // page replace the current rows.
                    pageNumber = 1
                    lastMessageDate = Calendar.getInstance().time
                    getMessages(false, channelId, lastMessageDate, PAGE_SIZE)
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        refresh()
                    }
                }
                else -> {}
            }
        })
    }

    private fun registerSocketStatusDataObserver() {
        viewModel.socketStatusData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Only successful status updates change connectionState. Other results leave
                    // the last known value in place.
                    connectionState = resource.data
                }
                else -> {}
            }
        })
    }

    private fun registerOutgoingMessageDataObserver() {
        viewModel.outgoingMessageData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    empty_view.gone()
                    rv_chat.visible()
                    // A sent message is shown at once, stamped with the current time, at position
                    // 0 (the bottom of the reversed list), and the list scrolls to it.
                    val chatItem = ChatItem(Type.MESSAGE_OUTGOING, Calendar.getInstance().time, resource.data)
                    adapter.addAtStart(chatItem)
                    rv_chat.scrollToPosition(0)
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        refresh()
                    }
                }
                else -> {}
            }
        })
    }

    private fun registerIncomingMessageDataDataObserver() {
        viewModel.incomingMessageData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    // The channel is marked read because this message is displayed while the chat
                    // is open.
                    viewModel.markChannelMessagesAsRead(channelId)

                    val parsedDate = resource.data.TimeStamp?.parseDate()
                    // The message's TimeStamp string is parsed into the Date that orders it in the
                    // list.
                    val chatItem = ChatItem(Type.MESSAGE_INCOMING, parsedDate!!, resource.data)
                    // The older-page cursor only moves back in time, never to this newer date.
                    lastMessageDate = minOf(lastMessageDate, parsedDate)
                    // Live messages go in at position 0, the bottom of the reversed list, and the
                    // list scrolls there.
                    adapter.addAtStart(chatItem)
                    rv_chat.scrollToPosition(0)
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable) {
                        refresh()
                    }
                }
                else -> {}
            }
        })
    }
}
