/*
 * Tests SplashActivity routing for a whitespace token and for links whose code parameter is not
 * the first query parameter.
 */
package com.jalvito.sprt.ui.splash

import android.content.Intent
import android.net.Uri
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.enter.start.EnterStartActivity
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SplashActivity's rules beside the plain start (AppStartTest) and the activation link (EnterFlowTest). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun blankTokenRoutesToEnterStart() {
        // A token made only of whitespace is treated like no token.
        Prefs.putString(PrefKeys.TOKEN, " ")
        val splash = AppDriver.launch(SplashActivity::class.java)
        // The peek leaves the started intent queued, so the next line can still take it and read
        // its target class.
        assertTrue(AppDriver.runUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(EnterStartActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun codeThatIsNotTheFirstQueryParameterIsNotAnActivation() {
        // Two cases: the code comes after another parameter, or the code has no value at all.
        for (query in listOf("x=1&code=ab12", "code")) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://sprt.app.link/activate?$query"))
            // Only onCreate runs; if it did not finish the activity and started nothing, the link
            // was not handled as an activation.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
            assertFalse(splash.isFinishing)
            assertNull(shadowOf(splash).nextStartedActivity)
        }
    }
}
