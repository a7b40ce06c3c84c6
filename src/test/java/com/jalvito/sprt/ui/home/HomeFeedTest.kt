/*
 * Exercises the home feed and the screens it opens against a local test backend started before
 * each test. homeOf signs in through the backend, launches MainActivity, and waits until the home
 * fragment is attached and its blogs view is shown. Tests read visible texts, take loaded profiles
 * from the fragment's view model, and follow the intents that screens start. They also call the
 * backend directly to register and activate users or check gifts. The last test signs in without
 * homeOf, clears the shadowed active network before launch, then restores it and taps refresh.
 */
package com.jalvito.sprt.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.enter.backendToken
import com.jalvito.sprt.ui.enter.callBackend
import com.jalvito.sprt.ui.enter.signInAs
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.invitewin.InviteWinViewModel
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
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

/** The home feed of a signed-in user and the screens it opens: train-with-me details, invite & win. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private lateinit var backend: Backend
    /**
     * Read once when the test instance is created.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = AppDriver.startBackend()
    }

    @After
    fun stop() = backend.stop()

    private fun homeOf(email: String, password: String): Pair<MainActivity, HomeFeedFragment> {
        signInAs(backend, email, password)
        val main = AppDriver.launch(MainActivity::class.java)
        lateinit var home: HomeFeedFragment
        // home is assigned inside the polled condition, so it is set only once the condition
        // holds; if the wait times out, assertTrue fails before the unset lateinit is read.
        assertTrue(AppDriver.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFeedFragment>().firstOrNull()
                ?.takeIf { it.view?.findViewById<View>(R.id.viewBlogs)?.isShown == true }?.also { home = it } != null
        })
        return main to home
    }

    @Test
    fun homeFeedShowsTrainWithMeSuggestedEventsAndBlogs() {
        val (main, _) = homeOf("anna@example.com", "secret01")
        var texts = emptyList<String>()
        // Texts are kept from each poll so a failing assertion prints what was last on screen.
        val shown = AppDriver.runUntil {
            texts = AppDriver.visibleTexts(main.window.decorView)
            texts.any { it.startsWith("Ben") } && "Thursday five-a-side" in texts && "Five warm-ups before you run" in texts
        }
        assertTrue(texts.toString(), shown)
    }

    @Test
    fun trainWithMeDetailShowsTheProfileAndOpensAChat() {
        val (main, home) = homeOf("anna@example.com", "secret01")
        val rows = home.requireView().findViewById<RecyclerView>(R.id.trainWithMeRcView)
        assertTrue(AppDriver.runUntil { rows.isShown && rows.childCount > 0 })
        // Using the fragment's own factory and scope returns the instance the fragment already
        // loaded; the cast fails if the load did not succeed.
        val profiles = ViewModelProviders.of(home, home.viewModelFactory)[HomeFeedViewModel::class.java]
            .trainWithMeLiveData.value.let { (it as Resource.Success).data.profiles!! }
        // Opens the detail for the first profile directly instead of tapping a row.
        TrainWithMeDetailActivity.openTrainWithMeDetailActivity(main, profiles, 0)
        val detail = AppDriver.followStartedActivity() as TrainWithMeDetailActivity
        AppDriver.runUntil(300)
        assertTrue(AppDriver.visibleTexts(detail.window.decorView).any { it.startsWith("Ben Koch") })

        detail.findViewById<View>(R.id.trainWithMeButton).performClick()
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // The chat must be opened for the seeded backend user's id.
        assertEquals("5b0c6a52-0d7e-4f4e-9a51-0a0000000002", chat.getStringExtra("extra-user-id"))
    }

    @Test
    fun inviteWinShowsTheGiftAndRedeemsOnceFriendsSignedUp() {
        val (_, home) = homeOf("anna@example.com", "secret01")
        home.requireView().findViewById<View>(R.id.viewInviteWin).performClick()
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        val screen = AppDriver.followStartedActivity() as InviteWinActivity
        // The count reads zero signed-up referrals out of three.
        assertTrue(AppDriver.runUntil { screen.findViewById<TextView>(R.id.tvInviteCount).text == "0/3" })
        // the referrals (none here) are loaded: the invite button is offered
        val button = screen.findViewById<TextView>(R.id.bInviteLinkAction)
        assertTrue(AppDriver.runUntil { button.isShown })
        assertEquals(screen.getString(R.string.invite_win_invite_friends), button.text.toString())
        assertTrue(AppDriver.visibleTexts(screen.window.decorView).contains("A month of gym"))
        // Anna invites friends: the share sheet carries her invite link
        val chooser = AppDriver.startedByTap(button)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = AppDriver.sentText(chooser)!!
        // The shared link must end with the inviter id as a query parameter.
        assertTrue(link, link.startsWith("https://") && link.endsWith("?inviterId=5b0c6a52-0d7e-4f4e-9a51-0a0000000001"))

        // Three friends sign up from Anna's invite; the app then lets her take part in the draw.
        for (n in 1..3) {
            // Registering with an inviterId ties each new account to the inviting user.
            callBackend(backend, "POST", "account/register", "",
                "{\"email\":\"friend$n@example.com\",\"password\":\"secret$n\",\"fullName\":\"Friend $n\"," +
                    "\"inviterId\":\"5b0c6a52-0d7e-4f4e-9a51-0a0000000001\"}")
            // The activation code is the first six-digit run in the last mail sent to that
            // address; getValue throws if no mail was sent.
            val code = Regex("\\d{6}").find(backend.mails.getValue("friend$n@example.com").last())!!.value
            callBackend(backend, "POST", "account/activate?code=$code", "")
        }
        // The draw entry is triggered directly on the screen's view model rather than through a
        // tap.
        ViewModelProviders.of(screen, screen.viewModelFactory)[InviteWinViewModel::class.java].makeUserParticipant()
        val goodLuck = screen.getString(R.string.invite_win_good_luck, "\uD83C\uDF40")
        // After entry, the action button switches to the good-luck text.
        assertTrue(AppDriver.runUntil { screen.findViewById<TextView>(R.id.bInviteLinkAction).text == goodLuck })
        val anna = backendToken(backend, "anna@example.com", "secret01")
        // The backend itself must report the gift as redeemed.
        assertTrue(callBackend(backend, "GET", "homefeed/gifts", anna).contains("\"wasRedeemed\":true"))
    }

    @Test
    fun refreshAfterAFailedLoadBringsBackEverySection() {
        signInAs(backend, "anna@example.com", "secret01")
        // Kept so the connection can be restored later.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network the first load fails, which brings up the error view and its
        // refresh button.
        connectivity.setActiveNetworkInfo(null)
        val main = AppDriver.launch(MainActivity::class.java)
        val refresh = main.findViewById<View>(R.id.btnErrorRefresh)
        assertTrue(AppDriver.runUntil { refresh.isShown })

        connectivity.setActiveNetworkInfo(network)
        // Tapped only after the network is restored, so the reload can reach the backend.
        AppDriver.tap(refresh)
        // Every section must come back, checked by texts from two separate sections.
        assertTrue(AppDriver.runUntil {
            AppDriver.visibleTexts(main.window.decorView).containsAll(listOf("Thursday five-a-side", "Five warm-ups before you run"))
        })
    }
}
