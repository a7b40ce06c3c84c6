/*
 * Hosts a two-page pager that switches between chats (page 0) and notifications (page 1), driven
 * by two tab labels that restyle themselves, swap the visible action button and move the pager.
 * The read-all action finds the notification page by its pager tag and asks it to mark everything
 * read. Starting a new chat runs through NewChatActivity for a result, then forwards the chosen
 * user's extras to ChatActivity as a new chat and logs an analytics event.
 */
package com.jalvito.sprt.ui.home.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.goneAnimate
import com.jalvito.sprt.ui.common.extension.visibleAnimate
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragment
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.NewChatActivity
import com.jalvito.sprt.ui.home.notification.notifications.NotificationFragment
import kotlinx.android.synthetic.main.activity_notifications_messages.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class NotificationMessagesActivity : BaseActivity() {
    private lateinit var viewModel: NotificationMessagesViewModel
    /**
     * One adapter per activity instance; it builds page fragments through getItem.
     */
    private val adapter = MessagesAdapter(supportFragmentManager)

    override fun layoutId() = R.layout.activity_notifications_messages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory comes from BaseActivity; the ViewModel is kept across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[NotificationMessagesViewModel::class.java]

        ivBack.onClick {
            onBackPressed()
        }

        tvReadAll.onClick {
            // FragmentPagerAdapter tags its pages as "android:switcher:<pagerId>:<position>"
            val fragment =
                supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpMessages}:${vpMessages.currentItem}")
            // Acts only on page 1, so the cast relies on the adapter placing NotificationFragment
            // at position 1.
            if (vpMessages.currentItem == 1 && fragment != null) {
                (fragment as NotificationFragment).readAllNotification()
            }
        }

        ivNewChat.onClick {
            // 1337 must equal NEW_CHAT_REQUEST_CODE in onActivityResult, or the picked user is
            // ignored.
            startActivityForResult<NewChatActivity>(1337)
        }

        // Chats tab highlights itself, shows new-chat, hides read-all and moves to page 0; the
        // notifications tab mirrors this for page 1.
        tvChats.onClick {
            tvChats.setBackgroundResource(R.drawable.bg_white_rounded)
            tvNotifications.background = null
            ivNewChat.visibleAnimate()
            tvReadAll.goneAnimate()
            vpMessages.setCurrentItem(0, true)
        }

        tvNotifications.onClick {
            tvNotifications.setBackgroundResource(R.drawable.bg_white_rounded)
            tvChats.background = null
            tvReadAll.visibleAnimate()
            ivNewChat.goneAnimate()
            vpMessages.setCurrentItem(1, true)
        }

        vpMessages.adapter = adapter
        // Selects the chats tab at start so styling and button visibility match page 0.
        tvChats.callOnClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val NEW_CHAT_REQUEST_CODE = 1337
        val CHAT_REQUEST_CODE = 1345

        // Only a successful new-chat result continues; a missing extra becomes an empty string, so
        // a result without a user id still opens a chat with "".
        if (requestCode == NEW_CHAT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val otherUserId = data?.getStringExtra("extra-user-id") ?: ""
            val otherUserDisplayName = data?.getStringExtra("extra-display-name") ?: ""
            val otherUserProfilePic = data?.getStringExtra("extra-profile-picture") ?: ""

            val chatIntent = Intent(applicationContext, ChatActivity::class.java)
            chatIntent.putExtra("extra-user-id", otherUserId)
            chatIntent.putExtra("extra-profile-picture", otherUserProfilePic)
            chatIntent.putExtra("extra-display-name", otherUserDisplayName)
            // Marks the conversation as new, which the chat screen receives with the user's id,
            // name and picture.
            chatIntent.putExtra("extra-is-new-chat", true)

            // Opens the chat with request code 1345.
            startActivityForResult(chatIntent, CHAT_REQUEST_CODE)
            Events.startConversation("publicProfiles")
        }
    }

    /**
     * Fixed two-page adapter; any position other than 1 yields a MessagesFragment, though getCount
     * limits requests to 0 and 1.
     */
    class MessagesAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> MessagesFragment()
                1 -> NotificationFragment()
                else -> MessagesFragment()
            }
        }

        override fun getCount() = 2

    }
}
