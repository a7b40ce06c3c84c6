/*
 * Runs the chat screens, signed in as Anna before each test, while Ben joins the server's chat hub
 * from the test itself through the SignalR Java client. benOnHub connects Ben and puts every
 * message the hub pushes to him into a queue. benSends sends a message from him to Anna. Together
 * they let a test check both directions: what Anna's screens show and what Ben receives. Screens
 * started for a result are taken from Robolectric's records and launched by hand, and their result
 * is handed back to the caller, which then opens the chat. tearDown closes Ben's connection before
 * it stops the backend.
 */
package com.jalvito.sprt.ui.home.notification.messages

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.home.notification.NotificationMessagesActivity
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragment
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatMessage
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatViewModel
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.NewChatActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.LogLevel
import microsoft.aspnet.signalr.client.Logger
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chats list, chat, sending between two users and new chat, signed in as Anna against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private lateinit var backend: Backend
    /**
     * These ids go into the From and To fields of hub messages and into the chat intent's extra,
     * so they have to match the backend's users.
     */
    private val annaId = "5b0c6a52-0d7e-4f4e-9a51-0a0000000001"
    private val benId = "5b0c6a52-0d7e-4f4e-9a51-0a0000000002"
    /**
     * Kept so that tearDown can stop it; it stays null in tests that never connect Ben.
     */
    private var benHub: HubConnection? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        AppDriver.signIn("anna@example.com", "secret01")
    }

    @After
    fun tearDown() {
        // The hub connection is closed first, while the server it talks to is still running.
        benHub?.stop()
        backend.stop()
    }

    /** Ben, the other user, on the chat hub through the SignalR stand-in client. */
    private fun benOnHub(received: LinkedBlockingQueue<ChatMessage>): HubProxy {
        // Drops all client log output.
        val logger = object : Logger { override fun log(message: String, level: LogLevel) {} }
        // Connects as Ben by passing his id in the query string.
        val connection = HubConnection(NetworkModule.serverUrl("http://chat-api.example/signalr"), "userId=$benId", true, logger)
        val proxy = connection.createHubProxy("chat")
        // The handler runs on the client's thread. The blocking queue passes each received message
        // safely to the test thread, which reads it with poll.
        proxy.on("ReceiveMessage", object : SubscriptionHandler1<ChatMessage> {
            override fun run(message: ChatMessage) { received.add(message) }
        }, ChatMessage::class.java)
        // Blocks for at most 5 seconds; if the server-sent-events connection is not up by then,
        // get throws and the test fails.
        connection.start(ServerSentEventsTransport(connection.logger)).get(5, TimeUnit.SECONDS)
        benHub = connection
        return proxy
    }

    /**
     * Waits up to 5 seconds for the hub to confirm SendMessage, so the message has reached the
     * server before the test goes on.
     */
    private fun benSends(proxy: HubProxy, body: String) =
        proxy.invoke("SendMessage", ChatMessage().apply { From = benId; To = annaId; Body = body }).get(5, TimeUnit.SECONDS)

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity.window.decorView)

    @Test
    fun chatsListShowsTheOtherUserWithTheLastMessageAndOpensTheChat() {
        benSends(benOnHub(LinkedBlockingQueue()), "Run tomorrow?")
        Thread.sleep(1100) // the chat loads the messages older than the second it opens in

        val screen = AppDriver.launch(NotificationMessagesActivity::class.java)
        // The chats list row must show both the other user's name and the last message.
        assertTrue(AppDriver.runUntil { texts(screen).containsAll(listOf("Ben Koch", "Run tomorrow?")) })

        // Only one chat exists, so the first row is Ben's.
        screen.findViewById<RecyclerView>(R.id.rv_messages).getChildAt(0).performClick()
        // The click records the start right away, so it can be followed without waiting.
        val chat = AppDriver.followStartedActivity() as ChatActivity
        assertTrue(AppDriver.runUntil { "Run tomorrow?" in texts(chat) })
        assertEquals("Ben Koch", chat.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun messageSentInAnOpenChatArrivesInTheOtherUsersOpenChatAndBack() {
        val toBen = LinkedBlockingQueue<ChatMessage>()
        val benProxy = benOnHub(toBen)
        // The extras name the chat partner and mark the chat as new.
        val chat = AppDriver.launch(ChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("extra-user-id", benId).putExtra("extra-display-name", "Ben Koch").putExtra("extra-is-new-chat", true))
        // the open chat's own hub connection, which brings Ben's answer
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        // The fragment is the ViewModel store owner, so this returns the fragment's own
        // ChatViewModel, not a new one, and its socket status is the live one.
        val socket = ViewModelProviders.of(fragment, fragment.viewModelFactory)[ChatViewModel::class.java].socketStatusData
        // Sending waits for the chat's own connection to report Connected.
        assertTrue(AppDriver.runUntil { (socket.value as? Resource.Success)?.data == ConnectionState.Connected })

        chat.findViewById<EditText>(R.id.et_message).setText("See you at 7")
        chat.findViewById<View>(R.id.btn_send_message).performClick()
        assertTrue(AppDriver.runUntil { "See you at 7" in texts(chat) })
        // Waits up to 5 seconds for Ben to receive the message; a timeout gives null, and !! fails
        // the test. Sender and body are compared as one pair.
        assertEquals(annaId to "See you at 7", toBen.poll(5, TimeUnit.SECONDS)!!.let { it.From to it.Body })

        benSends(benProxy, "Great, bring the ball")
        // The opposite direction: Ben's message has to appear in Anna's open chat.
        assertTrue(AppDriver.runUntil { "Great, bring the ball" in texts(chat) })
    }

    @Test
    fun newChatReturnsThePickedUserAndTheChatWithThemOpens() {
        val screen = AppDriver.launch(NotificationMessagesActivity::class.java)
        screen.findViewById<View>(R.id.ivNewChat).performClick()
        AppDriver.runUntil(100)
        val request = shadowOf(screen).nextStartedActivityForResult
        // The new-chat screen has to be started for a result with request code 1337, which the
        // result is later matched against.
        assertEquals(NewChatActivity::class.java.name to 1337, request.intent.component!!.className to request.requestCode)

        // Robolectric only records the start, so the screen is launched here with the recorded
        // intent.
        val newChat = AppDriver.launch(NewChatActivity::class.java, request.intent)
        val list = newChat.findViewById<RecyclerView>(R.id.rv_profiles)
        assertTrue(AppDriver.runUntil { "Clara Wolf" in texts(newChat) })
        // a search with no match shows the empty view, not the earlier rows; a new search brings rows back
        val search = newChat.findViewById<androidx.appcompat.widget.SearchView>(R.id.sv_search)
        search.setQuery("Nobody Here", false)
        // Both conditions are checked in one wait, so the empty view shows and no row from the
        // earlier result remains.
        assertTrue(AppDriver.runUntil { newChat.findViewById<View>(R.id.empty_view).isShown && "Clara Wolf" !in texts(newChat) })
        search.setQuery("Clara", false)
        assertTrue(AppDriver.runUntil { "Clara Wolf" in texts(newChat) })
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Clara Wolf" in AppDriver.visibleTexts(it) }.performClick()
        AppDriver.runUntil(300)
        assertTrue(newChat.isFinishing)

        // Hands the new chat's result code and intent back to the chats screen as its activity
        // result; that screen then starts the chat.
        shadowOf(screen).receiveResult(request.intent, shadowOf(newChat).resultCode, shadowOf(newChat).resultIntent)
        val chat = AppDriver.followStartedActivity() as ChatActivity
        assertEquals("Clara Wolf", chat.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        // the channel with Clara is created on the server and its (empty) messages loaded
        assertTrue(AppDriver.runUntil { chat.findViewById<View>(R.id.empty_view).isShown })
    }
}
