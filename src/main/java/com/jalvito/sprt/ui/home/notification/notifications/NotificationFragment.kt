/*
 * Shows a paged list of notification messages, fetched through NotificationViewModel and drawn by
 * NotificationAdapter. onViewCreated sets up the list, registers three LiveData observers and, if
 * needed, requests the first page. The homeData observer switches between the list, empty and
 * error views and recomputes hasNext from the server's total count. When scrolling reaches the
 * end, onLoadMore appends further pages while hasNext holds, and pull-to-refresh clears the list
 * and starts again. Row clicks mark messages read or delete them through the view model, and the
 * action field tells the messageUpdateData observer how to apply the position it gets back; each
 * click also opens a screen chosen by the notification type.
 */
package com.jalvito.sprt.ui.home.notification.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.request.MessageRequest
import com.jalvito.sprt.service.common.CounterNotifier
import com.jalvito.sprt.service.model.MessagesListResponse
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.userName
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.home.notification.notificationdetails.NotificationDetailsActivity
import com.jalvito.sprt.ui.model.MessageStatus
import com.jalvito.sprt.ui.model.MessageType
import com.jalvito.sprt.ui.model.NotificationType
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import kotlinx.android.synthetic.main.fragment_notification.*
import org.jetbrains.anko.startActivity

class NotificationFragment : BaseFragment(), NotificationAdapter.ItemClickListener, NotificationAdapter.OnLoadMoreListener {

    /**
     * Assigned in onAttach, so it is ready before onViewCreated registers observers or sends the
     * first request.
     */
    private lateinit var viewModel: NotificationViewModel

    lateinit var adapter: NotificationAdapter

    var ACTION_DELETE = "action_delete"
    var ACTION_MARK_AS_READ = "action_mark_as_read"

    var action: String? = null

    /**
     * True only while a first-page (clearPages) request is pending; it takes the value of
     * clearPages on every request that passes the guard in getNotifications.
     */
    var isInitialRequestProcessing = false
    var hasNext = true
    /**
     * -1 means no page has arrived yet. Otherwise it holds the server's total, lowered locally on
     * each delete so it can be compared with adapter.itemCount.
     */
    var TOTAL_ITEMS = -1

    /**
     * When true, onViewCreated reloads even if data has already arrived; it is cleared before the
     * request is sent.
     */
    var refreshRequired = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_notifications.layoutManager = LinearLayoutManager(context)
        adapter =
            NotificationAdapter(this, rv_notifications)
        rv_notifications.adapter = adapter
        // With no item animator, row updates such as markAsSelected or remove take effect without
        // change animations.
        rv_notifications.itemAnimator = null

        registerViewModelObserver()
        registerMessageUpdateDataObserver()
        registerReadAllDataObserver()

        swipeContainer.setOnRefreshListener { resetData() }

        val dividerItemDecoration = DividerItemDecoration(rv_notifications.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        rv_notifications.addItemDecoration(dividerItemDecoration)

        adapter.setOnLoadMoreListener(this)

        // TOTAL_ITEMS is still -1 on first creation, so the first page loads. If the view is
        // recreated after data arrived, no request is made unless refreshRequired is set.
        if (TOTAL_ITEMS < 0 || refreshRequired) {
            refreshRequired = false
            getNotifications(true, true)
        }
    }

    /**
     * An append (clearPages false) always passes. A first-page request is dropped while another is
     * pending, so two quick pulls to refresh send only one request.
     */
    internal fun getNotifications(showProgress: Boolean, clearPages: Boolean) {
        if (!isInitialRequestProcessing || !clearPages) {
            isInitialRequestProcessing = clearPages
            // Only these six message types are requested, so other messages never appear in this
            // list.
            viewModel.getMessages(
                showProgress,
                arrayOf(
                    MessageType.SYSTEM_NOTIFICATION.type,
                    MessageType.EVENT_NOTIFICATION.type,
                    MessageType.EVENT_COMMENT.type,
                    MessageType.INVITE_WIN.type,
                    MessageType.SPORT_LOCATION_NOTIFICATION.type,
                    MessageType.SPORT_LOCATION_COMMENT.type
                ),
                clearPages
            )
        }
    }

    override fun layoutId() = R.layout.fragment_notification


    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are registered with the fragment itself as lifecycle owner, so they outlive
        // the view; removing them here stops the next onViewCreated from adding a second set.
        viewModel.homeData.removeObservers(this)
        viewModel.messageUpdateData.removeObservers(this)
        viewModel.readAllData.removeObservers(this)
    }

    private fun registerViewModelObserver() {
        viewModel.homeData.observe(this, object : Observer<Resource<MessagesListResponse>> {
            override fun onChanged(resource: Resource<MessagesListResponse>?) {
                when (resource) {
                    is Resource.Success -> {
                        isInitialRequestProcessing = false
                        error_view.gone()
                        rv_notifications.visible()
                        adapter.removeLoadingView()
                        swipeContainer.isRefreshing = false
                        val messages = resource.data.messages
                        // A successful page must carry totalCount and messages, since both are
                        // dereferenced with !!.
                        TOTAL_ITEMS = resource.data.totalCount!!

                        // An empty page with an empty adapter shows the empty view. An empty page
                        // after earlier items only stops paging. A non-empty page is handed to
                        // setAll, and hasNext is recomputed: with total 45, 20 shown gives true
                        // and 45 shown gives false.
                        when {
                            messages!!.isEmpty() && adapter.itemCount == 0 -> {
                                rv_notifications.gone()
                                empty_view.visible()
                                hasNext = false
                            }
                            messages.isEmpty() && adapter.itemCount > 0 -> {
                                hasNext = false
                            }
                            else -> {
                                rv_notifications.visible()
                                empty_view.gone()
                                adapter.isLoading = false
                                adapter.setAll(messages.toList())
                                hasNext = TOTAL_ITEMS != adapter.itemCount
                            }
                        }
                    }
                    is Resource.Error -> {
                        isInitialRequestProcessing = false
                        swipeContainer.isRefreshing = false
                        error_view.visible()
                        // The retry asks with clearPages false, so the first-page guard in
                        // getNotifications never blocks it.
                        error_view.bindThrowable(resource.throwable) {
                            getNotifications(true, false)
                        }
                    }
                    is Resource.Loading -> {
                        error_view.gone()
                        empty_view.gone()
                        swipeContainer.isRefreshing = true
                    }
                    else -> {}
                }
            }
        })
    }

    private fun registerMessageUpdateDataObserver() {
        viewModel.messageUpdateData.observe(this, object : Observer<Resource<Int>> {
            override fun onChanged(resource: Resource<Int>?) {
                when (resource) {
                    is Resource.Success -> {
                        error_view.gone()
                        swipeContainer.isRefreshing = false
                        // The payload is the row position that the delete or mark-as-read request
                        // was sent for.
                        notifyAdapter(resource.data)
                    }
                    is Resource.Error -> {
                        swipeContainer.isRefreshing = false
                        Toast.makeText(requireActivity(), R.string.global_error_occured, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        error_view.gone()
                        empty_view.gone()
                        swipeContainer.isRefreshing = true
                    }
                    else -> {}
                }
            }
        })
    }

    private fun registerReadAllDataObserver() {
        viewModel.readAllData.observe(this, object : Observer<Resource<*>> {
            override fun onChanged(resource: Resource<*>?) {
                when (resource) {
                    is Resource.EmptySuccess -> {
                        swipeContainer.isRefreshing = false
                        adapter.markAllAsSelected()
                        refreshNotificationCounter()
                    }
                    is Resource.Error -> {
                        swipeContainer.isRefreshing = false
                        Toast.makeText(requireActivity(), R.string.global_error_occured, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        swipeContainer.isRefreshing = true
                    }
                    else -> {}
                }
            }
        })
    }

    private fun refreshNotificationCounter() {
        CounterNotifier.publish("type-home")
    }

    fun readAllNotification() {
        viewModel.selectAllAsRead()
    }

    /**
     * hasNext is set to false so onLoadMore cannot append while the list reloads. The first page
     * is asked for without progress because the swipe indicator is already showing.
     */
    fun resetData() {
        adapter.clear()
        TOTAL_ITEMS = -1
        hasNext = false
        getNotifications(false, true)
        refreshNotificationCounter()
    }

    /**
     * addLoadingView is posted rather than called directly, because RecyclerView forbids adapter
     * changes from inside its scroll or layout callbacks. With no next page, it only stops the
     * refresh indicator.
     */
    override fun onLoadMore() {
        if (hasNext) {
            rv_notifications.post { adapter.addLoadingView() }
            getNotifications(showProgress = false, clearPages = false)
        } else {
            swipeContainer.isRefreshing = false
        }
    }

    private fun notifyAdapter(position: Int) {
        // The action is whichever was set by the most recent click that sent a request, so the returned position is
        // handled as a delete or a mark-as-read accordingly.
        when (action) {
            ACTION_MARK_AS_READ -> adapter.markAsSelected(position)
            ACTION_DELETE -> {
                // The total is lowered along with the removed row so hasNext stays right: with
                // total 45 and 45 shown, a delete leaves 44 against 44.
                TOTAL_ITEMS--
                adapter.remove(position)
                if (adapter.itemCount < 1) {
                    rv_notifications.visibility = View.GONE
                    empty_view.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun openProfile(uuid: String) {
        startActivity(ProfileActivity.newIntent(requireContext(), uuid))
    }

    /**
     * The action is set before the request, so the position returned in messageUpdateData is
     * applied as a removal.
     */
    override fun onDeleteClick(position: Int) {
        val messageResponse = adapter.getItem(position)
        action = ACTION_DELETE
        viewModel.deleteMessage(messageResponse, position)
    }

    override fun onPhotoClick(position: Int) {
        val from = adapter.getItem(position).singleMessage?.from
        openProfile("${from?.userId}")
    }

    override fun onItemClick(position: Int) {
        val messageResponse = adapter.getItem(position)
        // Only NEW messages send a mark-as-read request. The screen below opens at once, whatever
        // the message's status and without waiting for that request.
        if (messageResponse.singleMessage?.status == MessageStatus.NEW) {
            action = ACTION_MARK_AS_READ
            val request = MessageRequest()
            request.status = MessageStatus.READ.status
            viewModel.selectMessageAsRead(messageResponse, request, position)
        }

        // The target screen depends on notificationType. A null type, or any type not listed,
        // opens nothing.
        when (adapter.getItem(position).singleMessage?.notificationType) {
            NotificationType.CREATE_EVENT,
            NotificationType.CHANGE_EVENT,
            NotificationType.CANCEL_EVENT,
            NotificationType.JOIN_EVENT,
            NotificationType.INVITE_TO_EVENT,
            NotificationType.JOIN_EVENT_REFUSE,
            NotificationType.JOIN_EVENT_ACCEPTED,
            NotificationType.MIN_PARTICIPANTS -> startActivity(
                EventDetailsActivity.newIntent(
                    requireContext(),
                    "${adapter.getItem(position).eventId}"
                )
            )
            // Location invites pass the eventId as the third argument, with null as the second,
            // unlike the event types above.
            NotificationType.SPORT_LOCATION_INVITE -> startActivity(
                EventDetailsActivity.newIntent(
                    requireContext(),
                    null,
                    "${adapter.getItem(position).eventId}"
                )
            )
            NotificationType.FOLLOWING_REQUEST_REFUSE,
            NotificationType.FOLLOWING_REQUEST_ACCEPTED -> startActivity(
                ProfileActivity.newIntent(
                    requireContext(),
                    "${adapter.getItem(position).singleMessage?.from?.userId}"
                )
            )
            // These types open a details screen that gets the whole message as an extra, not just
            // an id.
            NotificationType.FOLLOW_REQUEST,
            NotificationType.JOIN_EVENT_REQUEST ->
                requireActivity().startActivity<NotificationDetailsActivity>(
                    NotificationDetailsActivity.EXTRA_MESSAGE to messageResponse
                )
            NotificationType.INVITE_AND_WIN -> requireActivity().startActivity<InviteWinActivity>()
            // Opens a chat with the sender as an existing conversation. Nothing opens when the
            // sender is absent.
            NotificationType.WELCOME_MESSAGE -> {
                messageResponse.singleMessage?.from?.let {
                    val chatIntent = Intent(context, ChatActivity::class.java)
                    val userId = it.userId
                    chatIntent.putExtra(
                        "extra-user-id",
                        userId
                    )
                    chatIntent.putExtra(
                        "extra-profile-picture",
                        it.profileSmallPictureUrl
                    )
                    chatIntent.putExtra("extra-display-name", it.userName)
                    chatIntent.putExtra("extra-is-new-chat", false)
                    activity?.startActivity(chatIntent)
                }
            }
            // An untyped notification still opens event details when the message itself is an
            // event comment.
            NotificationType.UNDEFINED -> {
                if (adapter.getItem(position).singleMessage?.type == MessageType.EVENT_COMMENT) {
                    startActivity(EventDetailsActivity.newIntent(requireContext(), "${adapter.getItem(position).eventId}"))
                }
            }
            else -> {}
        }
    }

    companion object {

        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }

}
