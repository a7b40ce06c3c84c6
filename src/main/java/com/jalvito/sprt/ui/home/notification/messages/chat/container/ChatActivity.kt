/*
 * Starts a chat screen and hosts the chat fragment inside it. The two launchers fill the same
 * string-keyed intent extras, one from an existing message thread and one from a chosen user. Each
 * launcher starts the activity itself and does not return the Intent. onCreate copies those extras
 * unchanged into a ChatFragment's arguments and places the fragment in the container view, so the
 * fragment reads whatever keys these launchers wrote.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat.container

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.util.getRecipient
import com.jalvito.sprt.ui.common.util.userName
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragment

class ChatActivity : BaseActivity() {

    companion object {
        /**
         * Opens an existing conversation. The channel id comes from the response. The recipient
         * id, picture and name extras are null whenever singleMessage or its recipient is null.
         */
        fun newIntent(context: Context, messageResponse: MessageResponse){
            val userRecipientProfile = messageResponse.singleMessage?.getRecipient()
            val startChatActivity = Intent(context, ChatActivity::class.java)
            startChatActivity.putExtra("extra-channel-id",
                messageResponse.channelId)
            startChatActivity.putExtra("extra-user-id",
                messageResponse.singleMessage?.getRecipient()?.userId)
            startChatActivity.putExtra("extra-profile-picture",
                userRecipientProfile?.profileSmallPictureUrl)
            startChatActivity.putExtra("extra-display-name",
                userRecipientProfile?.userName)
            startChatActivity.putExtra("extra-is-new-chat", false)
            context.startActivity(startChatActivity)
        }

        /**
         * Opens a new conversation. No channel id extra is written, and the new-chat flag is true.
         */
        fun newIntent(context: Context,
                      userId: String,
                      displayName: String,
                      profilePictureUrl: String){
            val startChatActivity = Intent(context, ChatActivity::class.java)
            startChatActivity.putExtra("extra-user-id", userId)
            startChatActivity.putExtra("extra-profile-picture", profilePictureUrl)
            startChatActivity.putExtra("extra-display-name", displayName)
            startChatActivity.putExtra("extra-is-new-chat", true)
            context.startActivity(startChatActivity)
        }
    }

    override fun layoutId(): Int = R.layout.activity_chat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatFragment = ChatFragment()
        chatFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, chatFragment)
            .commit()
    }
}
