/*
 * Binds single rows of the chats list, outside any RecyclerView, and reads back the name and
 * last-message text. The signed-in user's id is set to "me" in the preferences; the row compares
 * the message's sender with it to decide which profile to show and whether to mark the message as
 * the user's own.
 */
package com.jalvito.sprt.ui.home.notification.messages

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.SingleMessage
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesChatsAdapterTest {
    /**
     * The app theme is wrapped around the context so the row layout's theme attributes resolve
     * when it is inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Before
    fun signIn() {
        // Prefs has to be built on the default shared preferences before putString; USER_ID "me"
        // is the id the row compares the sender against.
        Prefs.Builder().setContext(RuntimeEnvironment.getApplication()).setUseDefaultSharedPreference(true).build()
        Prefs.putString(PrefKeys.USER_ID, "me")
    }

    private fun profile(id: String, name: String) = PublicProfile().apply { userId = id; fullName = name }

    /** Binds a chats-list row for the last message of a channel and returns the row's views. */
    private fun bindRow(from: PublicProfile, to: PublicProfile): Pair<String, String> {
        // The parent is passed only so the layout params resolve; the row is not attached to it.
        val row = LayoutInflater.from(context).inflate(R.layout.list_messages_chat_item, FrameLayout(context), false)
        // Only singleMessage is filled in, with the two profiles and the body "hi".
        MessagesChatsAdapter.MessagesViewHolder(row).bind(MessageResponse().apply {
            singleMessage = SingleMessage().apply { this.from = from; this.to = to; body = "hi" }
        })
        return row.findViewById<TextView>(R.id.tv_name).text.toString() to
            row.findViewById<TextView>(R.id.tv_last_message).text.toString()
    }

    @Test
    fun lastMessageSentByTheSignedInUserIsMarkedAndShowsTheOtherUser() {
        // Sent by "me" to Anna: the row names the recipient and puts "You: " before the body.
        assertEquals("Anna" to "You: hi", bindRow(from = profile("me", "Me"), to = profile("anna", "Anna")))
    }

    @Test
    fun lastMessageReceivedIsShownAsIsUnderItsSender() {
        // Received from Anna: the row names the sender and shows the body unchanged.
        assertEquals("Anna" to "hi", bindRow(from = profile("anna", "Anna"), to = profile("me", "Me")))
    }
}
