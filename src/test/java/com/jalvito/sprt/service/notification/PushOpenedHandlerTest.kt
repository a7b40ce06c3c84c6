/*
 * Exercises push handling in three places: PushOpenedHandler turning an opened push into a
 * MainActivity intent, MainActivity routing on that intent's extras, and NotificationService
 * deciding whether a received push is held back. Pushes are built by hand, with their data nested
 * under android.extra. Started activities are read from the shadow application's queue.
 */
package com.jalvito.sprt.service.notification

import android.app.Application
import android.content.Intent
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.ui.enter.signInAs
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.notification.NotificationMessagesActivity
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatState
import com.jalvito.sprt.ui.main.MainActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push handling: the opened push's extras for MainActivity, what MainActivity does with them, and the received push. */
@RunWith(RobolectricTestRunner::class)
class PushOpenedHandlerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun open(extra: JSONObject?): Intent {
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply {
                payload = OSNotificationPayload().apply {
                    // Nests the extra as android then extra; a null extra leaves additionalData
                    // null, which is the missing-payload case.
                    additionalData = extra?.let { JSONObject().put("android", JSONObject().put("extra", it)) }
                }
            }
        }
        PushOpenedHandler(app).notificationOpened(result)
        // Consumes the intent the handler started, so each call sees only its own.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun messagePushOpensMainActivityWithTypeAndActionId() {
        val intent = open(JSONObject().put("type", "0").put("actionId", "chat-42"))

        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("0", intent.getStringExtra(MainActivity.EXTRA_NOTIFICATION_TYPE))
        assertEquals("chat-42", intent.getStringExtra(MainActivity.EXTRA_NOTIFICATION_DATA))
        // NEW_TASK is needed to start an activity from the application context the handler holds.
        // CLEAR_TOP reuses an existing MainActivity by clearing the activities above it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    /** A home push opened: MainActivity, signed in, shows the notifications; an invite & win push opens that screen. */
    @Test
    fun homeAndInviteWinPushesOpenTheirScreensFromMain() {
        val backend = AppDriver.startBackend()
        // Signs in against the backend first, so MainActivity runs as it does for a signed-in
        // user.
        signInAs(backend, "anna@example.com", "secret01")

        AppDriver.launch(MainActivity::class.java, open(JSONObject().put("type", "1").put("actionId", "ignored")))
        // runUntil returns true once MainActivity has started another screen within its default 5
        // seconds.
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        // Type 1 leads to NotificationMessagesActivity; taking the intent empties the queue for
        // the next check.
        assertEquals(NotificationMessagesActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        AppDriver.launch(MainActivity::class.java, open(JSONObject().put("type", "3")))
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        // Type 3 leads to InviteWinActivity, with no actionId given.
        assertEquals(InviteWinActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        backend.stop()
    }

    /** NotificationService keeps a message push from showing only while that user's chat is open. */
    @Test
    fun messagePushIsHeldBackOnlyForTheOpenChat() {
        val service = Robolectric.setupService(NotificationService::class.java)
        // Called through reflection with access forced; its Boolean result is true when the push
        // is held back.
        val processing = NotificationService::class.java
            .getDeclaredMethod("onNotificationProcessing", OSNotificationReceivedResult::class.java)
            .apply { isAccessible = true }
        val push = OSNotificationReceivedResult().apply {
            payload = OSNotificationPayload().apply {
                additionalData = JSONObject().put("android", JSONObject().put("extra",
                    JSONObject().put("type", "0").put("actionId", "user-7")))
            }
        }
        ChatState.chatOn("user-7")
        // Type 0 with actionId user-7 while user-7's chat is on: the push is held back.
        assertEquals(true, processing.invoke(service, push))
        ChatState.chatOn("user-8")
        // Another user's chat is on, so the push shows.
        assertEquals(false, processing.invoke(service, push))
        // ChatState is called statically and outlives this test, so it is switched off again.
        ChatState.chatOff()
    }

    @Test
    fun unknownTypeOrMissingPayloadOpensMainActivityWithoutExtras() {
        val unknown = open(JSONObject().put("type", "9").put("actionId", "x"))
        val empty = open(null)

        for (intent in listOf(unknown, empty)) {
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            // Type 9 and a null payload both give a MainActivity intent without the type extra.
            assertFalse(intent.hasExtra(MainActivity.EXTRA_NOTIFICATION_TYPE))
        }
    }
}
