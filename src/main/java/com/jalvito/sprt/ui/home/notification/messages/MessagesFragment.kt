/*
 * Shows the user's chat channels in a paginated list that can be refreshed by swiping, and lets
 * the user open, delete or start conversations through MessagesViewModel. Two LiveData streams
 * drive the screen: messagesData fills the adapter and updates totalItems and hasNext, and
 * channelRemoveData takes out a deleted row. A totalItems of -1 means nothing has loaded yet.
 * onViewCreated fetches only in that state, and onResume reloads only after a load has succeeded.
 * A pending chatUserId, set from outside, is used once the next non-empty page arrives.
 */
package com.jalvito.sprt.ui.home.notification.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.common.CounterNotifier
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.getRecipient
import com.jalvito.sprt.ui.common.util.userName
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.NewChatActivity
import com.jalvito.sprt.ui.model.MessageType
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.pixplicity.easyprefs.library.Prefs

import kotlinx.android.synthetic.main.fragment_messages.view.*

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

class MessagesFragment : BaseFragment(), BasePaginationListAdapter.OnItemClickListener,
  BasePaginationListAdapter.OnLoadMoreListener, MessagesChatsAdapter.OnItemRemoveListener,
  MessagesChatsAdapter.OnAvatarClickListener {

  private lateinit var viewModel: MessagesViewModel
  private lateinit var adapter: MessagesChatsAdapter
  /**
   * Set to -1 before any load and by resetData, and to the server's totalCount on each success.
   */
  var totalItems = -1
  /**
   * Gates onLoadMore, and becomes false once an empty page arrives or the adapter holds totalItems
   * rows.
   */
  var hasNext = true
  /**
   * Empty means no chat is waiting to open. setDirectChatUserId fills it, and it is cleared after
   * the chat is opened.
   */
  private var chatUserId = ""

  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(MessagesViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().rv_messages.layoutManager = LinearLayoutManager(context)
    adapter = MessagesChatsAdapter(requireView().rv_messages)
    adapter.onItemClickListener = this
    adapter.onItemRemoveListener = this
    adapter.onAvatarClickListener = this

    val itemDecorator =
      DividerItemDecoration(
        requireView().rv_messages.context,
        DividerItemDecoration.VERTICAL
      )
    ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)?.let {
      itemDecorator.setDrawable(it)
    }

    requireView().rv_messages.adapter = adapter
    requireView().rv_messages.itemAnimator = null
    requireView().rv_messages.addItemDecoration(itemDecorator)

    registerMessagesDataObserver()
    registerChannelRemoveDataObserver()

    requireView().swipeContainer.setOnRefreshListener {
      resetData(false)
    }

    requireView().btnErrorRefresh.onClick {
      resetData(true)
    }

    requireView().btn_send_message.onClick {
      // Started by the activity, whose onActivityResult opens the chat with the picked user.
      requireActivity().startActivityForResult(
        requireActivity().intentFor<NewChatActivity>(),
        REQUEST_PROFILE
      )
    }

    // On a recreated view, totalItems is already set, so this first fetch is skipped and onResume
    // reloads the list instead.
    if (totalItems < 0) {
      getMessages(true, true)
    }
  }

  override fun onResume() {
    super.onResume()
    if (totalItems >= 0) {
      resetData(true)
    }
  }

  /**
   * The request is filtered to the single CHANEL_MESSAGE type. clearPages true restarts paging,
   * and false asks for the following page.
   */
  private fun getMessages(showProgress: Boolean, clearPages: Boolean) {
      viewModel.getMessages(
        showProgress, arrayOf(MessageType.CHANEL_MESSAGE.type),
        clearPages
      )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The observers are registered with the fragment itself as owner, so they outlive the view.
    // Removing them here stops each view recreation from adding a second set.
    viewModel.messagesData.removeObservers(this)
    viewModel.channelRemoveData.removeObservers(this)
  }

  private fun registerMessagesDataObserver() {
    viewModel.messagesData.observe(this, Observer {
      when (it) {
        is Resource.Success -> {
          requireView().swipeContainer.isRefreshing = false
          requireView().empty_view.gone()
          requireView().error_view.gone()
          requireView().rv_messages.visible()
          adapter.removeLoadingView()
          requireView().swipeContainer.isRefreshing = false
          // Throws if the response has no totalCount.
          totalItems = it.data.totalCount!!
          it.data.messages?.let {
            // There are three cases. An empty page with no rows shows the empty view. An empty
            // page after existing rows only stops paging. Otherwise the rows are added. Example:
            // totalItems 25 and 20 rows after setAll keeps hasNext true; once 25 rows are held it
            // turns false.
            if (it.isEmpty() && adapter.itemCount == 0) {
              requireView().rv_messages.gone()
              requireView().empty_view.visible()
              hasNext = false
            } else
              if (it.isEmpty() && adapter.itemCount > 0) {
                hasNext = false
              } else {
                requireView().rv_messages.visible()
                requireView().empty_view.gone()
                adapter.isLoading = false
                adapter.setAll(it.toMutableList())
                hasNext = totalItems != adapter.itemCount

                // The pending chat is opened only after rows exist, so the lookup by user id can
                // find its channel.
                if (!TextUtils.isEmpty(chatUserId)) {
                  openChat(chatUserId)
                  chatUserId = ""
                }
              }
          }
        }
        is Resource.Error -> {
          requireView().swipeContainer.isRefreshing = false
          // The retry action does a full reset with progress shown.
          requireView().error_view.bindThrowable(it.throwable, action = {
            resetData(true)
          })
          requireView().error_view.visible()
        }
        is Resource.Loading -> {
          requireView().error_view.gone()
          requireView().swipeContainer.isRefreshing = true
        }
        else -> {}
      }
    })
  }

  private fun registerChannelRemoveDataObserver() {
    viewModel.channelRemoveData.observe(this, Observer {
      when (it) {
        is Resource.Success -> {
          requireView().swipeContainer.isRefreshing = false
          // Removes the row named by the success payload, then shows the empty view if no rows
          // remain.
          adapter.remove(it.data)
          if (adapter.itemCount == 0) {
            requireView().rv_messages.visibility = View.GONE
            requireView().empty_view.visibility = View.VISIBLE
          }
          // Deleting a channel can change the message count, so the counter is refreshed.
          refreshMessagesCounter()
        }
        is Resource.Error -> {
          requireView().swipeContainer.isRefreshing = false
          requireView().error_view.visible()
          requireView().error_view.bindThrowable(it.throwable, action = {
            resetData(true)
          })
        }
        is Resource.Loading -> {
          requireView().error_view.gone()
          requireView().swipeContainer.isRefreshing = true
        }
        else -> {}
      }
    })
  }

  /**
   * The order matters. The adapter and paging state are cleared before page one is requested with
   * clearPages, so old rows and counts are not mixed with the new result.
   */
  fun resetData(showProgress: Boolean) {
    adapter.clear()
    totalItems = -1
    hasNext = true
    getMessages(showProgress, true)
    refreshMessagesCounter()
  }

  /**
   * Publishes the "type-messages" key through CounterNotifier.
   */
  internal fun refreshMessagesCounter() {
    CounterNotifier.publish("type-messages")
  }

  /**
   * Without more pages, the spinner is stopped and nothing is requested. With more pages, a
   * loading row is added and removed again when the next success arrives.
   */
  override fun onLoadMore() {
    if (hasNext) {
      adapter.addLoadingView()
      getMessages(false, false)
    } else {
      requireView().swipeContainer.isRefreshing = false
    }
  }

  override fun onItemCLick(position: Int) {
    // Throws if the adapter has no item at this position.
    openChatActivity(adapter.getItem(position)!!)
  }

  /**
   * The channel already exists, so extra-is-new-chat is false. The recipient fields come from the
   * channel's singleMessage and may be null.
   */
  private fun openChatActivity(message: MessageResponse) {
    val recipient = message.singleMessage?.getRecipient()
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("extra-channel-id", message.channelId)
    intent.putExtra("extra-user-id", message.singleMessage?.getRecipient()?.userId)
    intent.putExtra("extra-profile-picture", recipient?.profileSmallPictureUrl)
    intent.putExtra("extra-display-name", recipient?.userName)
    intent.putExtra("extra-is-new-chat", false)
    startActivityForResult(
      intent,
      REQUEST_CHAT
    )
    Events.startConversation("list")
  }

  /**
   * Rows without a channelId are ignored. The position is passed on with the id to the view model.
   */
  override fun onItemRemove(position: Int) {
    adapter.getItem(position)!!.channelId?.let {
      viewModel.deleteChannel(position, it)
    }
  }

  /**
   * Opens the other participant's profile. If the sender id equals the stored USER_ID, the
   * recipient is shown; otherwise the sender is. A missing id becomes the string "null" through
   * toString.
   */
  override fun onAvatarClick(position: Int) {
    val message = adapter.getItem(position)!!
    val from = message.singleMessage?.from?.userId.toString()
    val to = message.singleMessage?.to?.userId.toString()
    if (from == Prefs.getString(PrefKeys.USER_ID, ""))
      openProfile(to)
    else openProfile(from)
  }

  private fun openProfile(uuid: String) {
    startActivity(ProfileActivity.newIntent(requireContext(), uuid))
  }

  override fun layoutId(): Int = R.layout.fragment_messages

  /**
   * Does nothing when the id is null or empty, or when no loaded row matches it.
   */
  internal fun openChat(userId: String?) {
    if (!TextUtils.isEmpty(userId)) {
      val message = adapter.getMessagePositionByUserId(userId)
      message?.let {
        openChatActivity(it)
      }
    }
  }

  fun setDirectChatUserId(userId: String) {
    chatUserId = userId
  }

  companion object {

      /**
       * REQUEST_PROFILE is used when the hosting activity starts NewChatActivity. REQUEST_CHAT is
       * used for the fragment's own ChatActivity launch.
       */
      const val REQUEST_PROFILE = 1337
      const val REQUEST_CHAT = 1345
  }
}
