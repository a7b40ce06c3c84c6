/*
 * Drives the AOK screens under Robolectric. Before each test a fresh backend is started and Anna
 * is signed in; after the test the backend is stopped. Each test clicks views by id and then takes
 * the screen that the click started from nextStarted. It casts that screen to the expected
 * activity and works on it next, so the clicks and nextStarted calls follow the screens in order.
 * Besides what is shown on screen, the tests check the preference flags that the onboarding and
 * the survey set when they are completed.
 */
package com.jalvito.sprt.ui.home.aok

import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import backend.Backend
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.enter.signInAs
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivity
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivity
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivity
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AOK screens from the home feed: onboarding, selector, the places list, and the survey. */
@RunWith(RobolectricTestRunner::class)
class AokTest {
    /**
     * Assigned anew in start for every test, so no test sees another test's backend; stop shuts it
     * down again.
     */
    private lateinit var backend: Backend
    /**
     * Used only through shadowOf, to see which activities the app has asked to start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = AppDriver.startBackend()
        // Sign-in talks to the backend, so it has to come after the backend is started.
        signInAs(backend, "anna@example.com", "secret01")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Fails the test if no activity start is recorded within runUntil's wait; otherwise AppDriver
     * follows that start. Callers cast the result, so a different screen fails with a
     * ClassCastException.
     */
    private fun nextStarted(): Any? {
        // peek leaves the recorded start in place, so followStartedActivity can still take it.
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        return AppDriver.followStartedActivity()
    }

    private fun click(screen: android.app.Activity, id: Int) = screen.findViewById<View>(id).performClick()

    @Test
    fun onboardingLeadsThroughTheSelectorToThePlaces() {
        val main = AppDriver.launch(MainActivity::class.java)
        // Gives the home feed time to attach before it is looked up; single() fails if there is no
        // HomeFeedFragment or more than one.
        AppDriver.runUntil(500)
        main.supportFragmentManager.fragments.filterIsInstance<HomeFeedFragment>().single()
            .requireView().findViewById<View>(R.id.viewAok).performClick()

        val onboarding = nextStarted() as AokOnboardingActivity
        click(onboarding, R.id.bFloatingAction)
        val selector = nextStarted() as AokSelectorActivity
        // The flag is read only after the selector has opened, that is, after the onboarding has
        // finished its step.
        assertTrue(Prefs.getBoolean(PrefKeys.AOK_ONBOARDING, false))
        click(selector, R.id.bBewegungsorte)

        val places = nextStarted() as AokEventsActivity
        // The person refuses the location permission: the places are listed without a position.
        val asked = shadowOf(places).lastRequestedPermission
        // Answers the request the screen actually made: same request code and permissions, and a
        // single DENIED result.
        places.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(AppDriver.runUntil {
            AppDriver.visibleTexts(places.window.decorView).containsAll(listOf("Volkspark running track", "Lakeside yoga lawn"))
        })
        // Checked only after the other two places are shown, so the third place is really absent
        // rather than not yet loaded.
        assertTrue("Elbe cycle path" !in AppDriver.visibleTexts(places.window.decorView))
    }

    @Test
    fun surveyAnsweredOnItsThreePagesOpensTheSelector() {
        val start = AppDriver.launch(AokStartSurveyActivity::class.java)
        click(start, R.id.bStartSurvey)
        val survey = nextStarted() as AokSurveyActivity
        for (page in 1..3) {
            // Waits for the page counter; on the second pass, for example, the counter must read
            // "2/3".
            assertTrue(AppDriver.runUntil { AppDriver.visibleTexts(survey.window.decorView).contains("$page/3") })
            // Chooses the first choice of the page, then gives the screen a moment before moving
            // on.
            survey.findViewById<LinearLayout>(R.id.llChoices).getChildAt(0).performClick()
            AppDriver.runUntil(100)
            click(survey, R.id.bNextStep)
        }
        // The next button on the third page leads to the selector and marks the survey as done.
        assertTrue(nextStarted() is AokSelectorActivity)
        assertTrue(Prefs.getBoolean(PrefKeys.AOK_SURVEY, false))
    }
}
