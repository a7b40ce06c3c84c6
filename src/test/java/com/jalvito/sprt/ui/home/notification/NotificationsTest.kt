/*
 * Checks the follow-request notification from end to end. First it acts as Ben directly against
 * the backend, without the UI, to create the request. Then it signs in as Clara, opens the home
 * feed, follows the bell to the notifications list and the row to its details, and accepts. The
 * result is checked on the server, not just on screen. nextStarted links the screens: each click
 * records an activity start, and the test continues on the activity AppDriver launches from it.
 */
package com.jalvito.sprt.ui.home.notification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.enter.backendToken
import com.jalvito.sprt.ui.enter.callBackend
import com.jalvito.sprt.ui.enter.signInAs
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.home.notification.notificationdetails.NotificationDetailsActivity
import com.jalvito.sprt.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Clara gets Ben's follow request: the bell opens the notifications, the row its details, and she accepts. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var backend: Backend
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // No sign-in here: the test first acts as Ben through the backend and only signs in as
        // Clara after that.
        backend = AppDriver.startBackend()
    }

    @After
    fun stop() = backend.stop()

    private fun nextStarted(): Any? {
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        return AppDriver.followStartedActivity()
    }

    @Test
    fun followRequestNotificationIsAcceptedFromItsDetails() {
        // A token for Ben taken straight from the backend, so the request is made without going
        // through any screen.
        val ben = backendToken(backend, "ben@example.com", "secret02")
        // The JSON body is an array holding the single user id that the request goes to.
        callBackend(backend, "POST", "users/followRequests/", ben, "[\"5b0c6a52-0d7e-4f4e-9a51-0a0000000003\"]")
        // The sign-in comes after the request, so the home feed already finds the notification
        // when it loads.
        signInAs(backend, "clara@example.com", "secret03")
        val main = AppDriver.launch(MainActivity::class.java)
        AppDriver.runUntil(1000)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFeedFragment>().single()
        home.requireView().findViewById<View>(R.id.vHomeFeedNotification).performClick()

        val messages = nextStarted() as NotificationMessagesActivity
        // The list is looked up with a nullable type because rv_notifications may not be found at
        // first; the wait lasts until row 0 has a view holder, and it also keeps the list for
        // later use.
        messages.findViewById<View>(R.id.tvNotifications).performClick()
        lateinit var list: RecyclerView
        assertTrue(AppDriver.runUntil {
            messages.findViewById<RecyclerView?>(R.id.rv_notifications)?.also { list = it }?.findViewHolderForAdapterPosition(0) != null
        })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's text is built from the sender's full name.
        assertEquals("Ben Koch wants to follow you", row.findViewById<TextView>(R.id.tv_message).text.toString())
        row.performClick()

        val details = nextStarted() as NotificationDetailsActivity
        val accept = details.findViewById<View>(R.id.btn_accept)
        assertTrue(AppDriver.runUntil { accept.isShown })
        accept.performClick()
        // Accepting closes the details screen.
        assertTrue(AppDriver.runUntil { details.isFinishing })
        // The server's followers list for profileId=3 must now include the id that the chat and
        // profile tests call benId.
        assertTrue(callBackend(backend, "GET", "users/followers?profileId=3", ben).contains("5b0c6a52-0d7e-4f4e-9a51-0a0000000002"))
    }
}
