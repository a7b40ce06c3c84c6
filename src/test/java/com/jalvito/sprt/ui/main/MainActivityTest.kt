/*
 * Checks MainActivity after a real sign-in against a backend that is started before each test and
 * stopped after it. signedInMain signs in and then launches the activity. shows tells whether a
 * fragment of a given type is in the fragment manager and visible. The tests switch tabs by
 * clicking the tab views the way a person would, check the unread dot that a pending follow
 * request lights, and open an event from the events tab. The last test also collects Rx errors so
 * that failures in background subscribers show up as a failed test.
 */
package com.jalvito.sprt.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import backend.Backend
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.enter.backendToken
import com.jalvito.sprt.ui.enter.callBackend
import com.jalvito.sprt.ui.enter.signInAs
import com.jalvito.sprt.ui.events.EventsFragment
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity after a real sign-in: its three tabs and the unread counter. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = AppDriver.startBackend()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Signs in before launching, so MainActivity starts already signed in.
     */
    private fun signedInMain(email: String, password: String): MainActivity {
        signInAs(backend, email, password)
        return AppDriver.launch(MainActivity::class.java)
    }

    /**
     * Inline and reified so that T can be checked at runtime; isVisible excludes fragments that
     * are hidden but still in the manager.
     */
    private inline fun <reified T> MainActivity.shows() =
        supportFragmentManager.fragments.any { it is T && it.isVisible }

    @Test
    fun tabsSwitchBetweenHomeEventsAndProfile() {
        val main = signedInMain("anna@example.com", "secret01")
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // The TabLayout's first child holds the tab views; clicking them goes the same way as a
        // tap on a tab.
        val tabViews = tabs.getChildAt(0) as ViewGroup
        assertTrue(AppDriver.runUntil { main.shows<HomeFeedFragment>() })

        tabViews.getChildAt(MainActivity.INDEX_EVENTS).performClick()
        // Both conditions are required: the new tab is visible and the previous one is hidden.
        assertTrue(AppDriver.runUntil { main.shows<EventsFragment>() && !main.shows<HomeFeedFragment>() })
        // Tabs are blocked for 350 ms after each switch.
        assertTrue(AppDriver.runUntil { tabViews.getChildAt(MainActivity.INDEX_PROFILE).isEnabled })
        tabViews.getChildAt(MainActivity.INDEX_PROFILE).performClick()
        assertTrue(AppDriver.runUntil { main.shows<ProfileFragment>() && !main.shows<EventsFragment>() })
        assertTrue(AppDriver.runUntil { tabViews.getChildAt(MainActivity.INDEX_HOME).isEnabled })
        tabViews.getChildAt(MainActivity.INDEX_HOME).performClick()
        assertTrue(AppDriver.runUntil { main.shows<HomeFeedFragment>() && !main.shows<ProfileFragment>() })
    }

    @Test
    fun unreadNotificationLightsTheHomeTabDot() {
        val ben = backendToken(backend, "ben@example.com", "secret02")
        // The same follow request as in the notifications test; it is what leaves Clara with one
        // unread notification.
        callBackend(backend, "POST", "users/followRequests/", ben, "[\"5b0c6a52-0d7e-4f4e-9a51-0a0000000003\"]")

        val main = signedInMain("clara@example.com", "secret03")
        // The home tab's custom view holds the unread dot.
        val dot = main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(MainActivity.INDEX_HOME)!!
            .customView!!.findViewById<ImageView>(R.id.ivUnreaded)
        assertTrue(AppDriver.runUntil { dot.visibility == View.VISIBLE })
        // Exactly one pending request gives a counter of 1.
        assertEquals(1, main.notificationCounter)
    }

    @Test
    fun eventOpenedFromTheEventsTabAfterHomeShowsItsDetails() {
        // an uncaught error in an Rx subscriber would end the app: it fails the test
        val errors = mutableListOf<Throwable>()
        // Errors go into the list instead of reaching the default handler; the finally block
        // restores that handler for later tests.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            signInAs(backend, "anna@example.com", "secret01")
            // Built through the controller rather than AppDriver.launch, because the controller is
            // needed later to drive the lifecycle.
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = screen.get()
            val tabViews = main.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
            assertTrue(AppDriver.runUntil { main.shows<HomeFeedFragment>() })
            AppDriver.runUntil(500)

            AppDriver.tap(tabViews.getChildAt(MainActivity.INDEX_EVENTS))
            AppDriver.runUntil(500)
            // the list loads for a chosen sort order (no location: Google Play services, which would give it, are absent here)
            AppDriver.tap(main.findViewById(R.id.tvFilterType))
            // Taps the sort order at position 2 of the dialog's list.
            AppDriver.tap((ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView.findViewHolderForAdapterPosition(2)!!.itemView)
            // The chosen order asks for location; denying it lets the list load without a
            // position.
            AppDriver.answerPermissionRequest(main, grant = false)
            val list = main.findViewById<RecyclerView>(R.id.rvAllEvents)
            assertTrue(AppDriver.runUntil { "Thursday five-a-side" in AppDriver.visibleTexts(list) })
            // Taps the visible row that holds the event; first() fails if there is none.
            AppDriver.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Thursday five-a-side" in AppDriver.visibleTexts(it) })
            assertTrue(AppDriver.runUntil { main.shows<EventDetailsFragment>() && "Thursday five-a-side" in AppDriver.visibleTexts(main.window.decorView) })
            AppDriver.runUntil(500)
            // the person leaves the app: the state of the hidden Home tab is saved too
            screen.pause().stop().saveInstanceState(Bundle())
            // Compared with an empty list so that a failure message lists the collected errors.
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
