/*
 * Launches SplashActivity through AppDriver and follows the activity it starts, once with no token
 * stored and once with one.
 */
package com.jalvito.sprt.ui.splash

import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.enter.start.EnterStartActivity
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.main.MainActivity
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start: the real App and DaggerAppComponent, the launcher's routing on the stored token. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun routeFromSplash(): Any? {
        AppDriver.launch(SplashActivity::class.java)
        return AppDriver.followStartedActivity()
    }

    @Test
    fun withoutTokenStartsAtEnterStart() {
        // Confirms Robolectric built the program's own App class rather than a default
        // application.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(routeFromSplash() is EnterStartActivity)
    }

    @Test
    fun withTokenStartsAtMainWithHomeTab() {
        // Started before the token is stored so the main screen has a backend to load from; it is
        // stopped at the end of the test.
        val backend = AppDriver.startBackend()
        Prefs.putString(PrefKeys.TOKEN, "token")
        val main = routeFromSplash() as MainActivity
        // Waits until a visible HomeFeedFragment exists, since the main screen's tabs fill in
        // after launch.
        assertTrue(AppDriver.runUntil { main.supportFragmentManager.fragments.any { it is HomeFeedFragment && it.isVisible } })
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        // Three tabs are expected, with the first one selected.
        assertEquals(3, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        backend.stop()
    }
}
