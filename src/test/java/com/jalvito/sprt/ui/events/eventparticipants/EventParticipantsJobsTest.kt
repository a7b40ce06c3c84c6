/*
 * Drives the event details, invite and participants screens through Robolectric against a local
 * test backend that is started and signed into before each test and stopped after it. Most tests
 * open an event's details screen, wait for it to load, and reach the invite screen through the
 * toolbar's share item. Invite tests send invites, then reopen the invite screen from the same
 * details screen and expect an empty list. Other tests copy and share the event's invite link, or
 * hand a list of joined participants straight to the participants screen.
 */
package com.jalvito.sprt.ui.events.eventparticipants

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivity
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EventParticipantsJobsTest {
    private lateinit var backend: Backend
    /**
     * A getter, so the application is looked up each time it is used rather than once at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        AppDriver.signIn("anna@example.com", "secret01")
    }

    @After
    fun tearDown() = backend.stop()

    private fun details(eventId: Int): EventDetailsActivity {
        val screen = AppDriver.launch(EventDetailsActivity::class.java, EventDetailsActivity.newIntent(app, eventId.toString()))
        // A non-blank action button text is the sign that the event has loaded; tapping the
        // toolbar before that could act on a screen with no event yet.
        AppDriver.runUntil { screen.findViewById<Button>(R.id.bAction).text.isNotBlank() }
        return screen
    }

    /** The details screen's share item opens the invite list of the people the host follows or is followed by. */
    private fun openInvite(details: EventDetailsActivity): EventParticipantsInviteActivity {
        details.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share, 0)
        // Waits until the next started intent targets the invite screen, so the intent followed
        // next is that one and not an earlier one.
        AppDriver.runUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == EventParticipantsInviteActivity::class.java.name }
        return AppDriver.followStartedActivity() as EventParticipantsInviteActivity
    }

    @Test
    fun theHostInvitesAFollower() {
        val details = details(3)
        val invite = openInvite(details)
        val users = invite.findViewById<RecyclerView>(R.id.rv_users)
        assertTrue(AppDriver.runUntil { AppDriver.visibleTexts(users).contains("Ben Koch") })

        // Selects the user in the first row by tapping its status icon.
        users.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_status).performClick()
        // Runs the app for a fixed interval so the selection is applied before the send button
        // reads it.
        AppDriver.runUntil(200)
        invite.findViewById<Button>(R.id.btn_send_invites).performClick()
        assertTrue(AppDriver.runUntil { invite.isFinishing })

        // The invited user is no longer offered, so the reopened list shows its empty view.
        val again = openInvite(details)
        assertTrue(AppDriver.runUntil { again.findViewById<View>(R.id.empty_view).isShown })
    }

    @Test
    fun inviteAllInvitesEveryoneTheListShows() {
        val details = details(3)
        val invite = openInvite(details)
        assertTrue(AppDriver.runUntil { AppDriver.visibleTexts(invite.findViewById(R.id.rv_users)).contains("Ben Koch") })

        AppDriver.tap(invite.findViewById(R.id.send_to_all))
        assertTrue(AppDriver.runUntil { invite.isFinishing })
        assertEquals(app.getString(R.string.invite_all_people_message), ShadowToast.getTextOfLatestToast())
        val again = openInvite(details)
        assertTrue(AppDriver.runUntil { again.findViewById<View>(R.id.empty_view).isShown })
    }

    @Test
    fun theInviteScreenSharesTheEventsInviteLink() {
        val invite = openInvite(details(3))
        // A fixed wait so the invite link has loaded before the copy is tapped.
        AppDriver.runUntil(500)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        AppDriver.tap(invite.findViewById(R.id.llCopyLink))
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The link is everything after the first ": "; the next assertion rebuilds the share
        // string with that link and requires it to equal the whole clip.
        val link = text.substringAfter(": ")
        assertEquals(app.getString(R.string.share_event_app_share_event, link), text)
        assertTrue(link, link.startsWith("https://") && "eventId=3" in link)
        assertEquals(app.getString(R.string.event_participants_invite_copied), ShadowToast.getTextOfLatestToast())
        // The more-share option must send exactly the text that was copied.
        assertEquals(text, AppDriver.sentText(AppDriver.startedByTap(invite.findViewById(R.id.llMoreShare))))
    }

    @Test
    fun theParticipantsListShowsWhoIsGoing() {
        // Loads event 1 through the same API and repository wiring the app uses, over the
        // backend's Retrofit, and blocks until it arrives.
        val event = NetworkModule().run { provideEventsRepository(provideEventsApi(AppDriver.retrofit())) }.doGetEvent(1).blockingGet()
        // Only participants whose status is JOINED are passed to the screen.
        val going = ArrayList(event.participants!!.filter { it.status == ParticipationStatus.JOINED })
        val screen = AppDriver.launch(EventParticipantsActivity::class.java,
            Intent(app, EventParticipantsActivity::class.java).putExtra(EventParticipantsActivity.EXTRA_PARTICIPANTS, going))
        AppDriver.runUntil(500)

        val list = screen.findViewById<RecyclerView>(R.id.rv_participants)
        // Visible texts are narrowed to names containing one of three surnames so other labels are
        // ignored; only one such name may appear.
        assertEquals(listOf("Ben Koch"), AppDriver.visibleTexts(list).filter { it.contains("Koch") || it.contains("Berg") || it.contains("Wolf") })
        // The title is built from the plural form for a count of one.
        assertEquals(app.getString(R.string.event_details_people_going_label, app.resources.getQuantityString(R.plurals.label_people, 1, 1)),
            screen.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }
}
