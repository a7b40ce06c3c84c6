package com.jalvito.sprt.ui.events.eventdetails

import android.widget.Button
import backend.Backend
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The event details screen opened the way the events search and notifications open it: by event id. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsJobsTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(eventId: Int): EventDetailsActivity {
        val screen = AppDriver.launch(EventDetailsActivity::class.java, EventDetailsActivity.newIntent(app, eventId.toString()))
        AppDriver.runUntil { screen.findViewById<Button>(R.id.bAction).text.isNotBlank() }
        return screen
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun joinAFreeEventAndLeaveIt() {
        AppDriver.signIn("clara@example.com", "secret3")
        val screen = open(1)
        val action = screen.findViewById<Button>(R.id.bAction)
        assertEquals(app.getString(R.string.global_join), action.text.toString())

        action.performClick()
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.global_leave) })
        assertEquals(app.getString(R.string.event_details_congratulations), latestDialog().titleView.text.toString())
        latestDialog().dismiss()

        AppDriver.runUntil(1600)
        action.performClick()
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.global_join) })
    }
}
