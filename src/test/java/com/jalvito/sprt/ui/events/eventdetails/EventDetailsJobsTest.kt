/*
 * Drives the event details screen and what it leads to under Robolectric: joining and leaving, the
 * calendar, comments, deleting, payments and sharing. Each test starts the local backend and signs
 * in the user it needs through AppDriver. The open helper launches the details screen and waits
 * for both the event and the user's profile, and follow waits for a given screen to be started and
 * builds it. Results of screens opened for a result are carried back by hand with
 * AppDriver.returnResult. Outcomes are read from visible texts, dialogs, toasts, broadcasts and a
 * calendar provider registered for the test.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.jalvito.sprt.ui.model.Gender
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivity
import com.jalvito.sprt.ui.events.eventdetails.comments.CommentsActivity
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivity
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The event details screen opened the way the events search and notifications open it: by event id. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsJobsTest {
    /**
     * Started anew before each test and stopped after it; setPaid(true) makes it treat payments as
     * paid.
     */
    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(eventId: Int): EventDetailsActivity {
        // The id goes in as a string, the form newIntent takes.
        val screen = AppDriver.launch(EventDetailsActivity::class.java, EventDetailsActivity.newIntent(app, eventId.toString()))
        // the event, and the signed-in user's profile, which the join button waits for
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<EventDetailsFragment>().single()
        // Asking ViewModelProviders with the fragment and its factory returns the view model the
        // fragment itself holds, so this is the profile live data the screen observes.
        val profile = ViewModelProviders.of(fragment, fragment.viewModelFactory)[EventDetailsFragmentViewModel::class.java].getProfileData
        // Both must hold before the screen is handed back; a false from runUntil fails the test
        // here.
        assertTrue(AppDriver.runUntil { screen.findViewById<Button>(R.id.bAction).text.isNotBlank() && profile.value is Resource.Success })
        return screen
    }

    /** The app's events repository with the signed-in user's token, for what another user does meanwhile. */
    private fun events() = NetworkModule().run { provideEventsRepository(provideEventsApi(AppDriver.retrofit())) }

    /**
     * The cast fails if the latest dialog is not a MaterialDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Peeks without taking the start off the queue, so the start can be polled and then followed.
     */
    private fun startedNext(type: Class<out Activity>) = shadowOf(app).peekNextStartedActivity()?.component?.className == type.name

    private fun <T : Activity> follow(type: Class<T>): T {
        // The wait's outcome is not checked here; the class comparison below fails when a
        // different screen, or none, was started.
        AppDriver.runUntil { startedNext(type) }
        val next = AppDriver.followStartedActivity()
        assertEquals(type, next?.javaClass)
        @Suppress("UNCHECKED_CAST")
        return next as T
    }

    @Test
    fun joinAFreeEventAndLeaveIt() {
        AppDriver.signIn("clara@example.com", "secret03")
        val screen = open(1)
        // the rows the server composes from the event: date and time, place, level
        val rows = AppDriver.visibleTexts(screen.findViewById(R.id.rvEventDetails))
        // The rows are printed on failure to show what was actually displayed.
        assertTrue(rows.toString(), rows.containsAll(listOf("07:00 - 08:00", "Tiergarten", "Strasse des 17. Juni, 10785 Berlin, Germany", "Beginner")))
        val action = screen.findViewById<Button>(R.id.bAction)
        assertEquals(app.getString(R.string.global_join), action.text.toString())

        action.performClick()
        // Joining a free event turns the button into leave and shows the congratulations dialog.
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.global_leave) })
        assertEquals(app.getString(R.string.event_details_congratulations), latestDialog().titleView.text.toString())
        latestDialog().dismiss()

        // Lets time pass before the second tap on the same button.
        AppDriver.runUntil(1600)
        action.performClick()
        // Leaving asks for confirmation; the positive button confirms, and the button goes back to
        // join.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.global_join) })

        // a paid event's price shows once, on the app's own price line: no detail row repeats it
        val paid = AppDriver.visibleTexts(open(3).window.decorView)
        // Event 3 is paid; among all the window's texts, only the one price line may contain its
        // amount.
        assertEquals(paid.toString(), listOf("12.50 €"), paid.filter { "12.50" in it })
    }

    /** The device's calendar store: the user has one calendar (row 7); rows put into it are kept. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Every inserted row, in order; the test reads it after the screen's insert.
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Whatever the URI, projection or selection, the answer is one calendar row with id 7, so
         * any calendar lookup finds it.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf(7L)) }
        /**
         * The returned URI ends with the row's position in inserted, counting from 1, so the first
         * insert gives id 1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun addToCalendarPutsTheEventIntoTheUsersCalendar() {
        // Registers the provider under the calendar authority, so the app's content resolver calls
        // reach it.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        // Both calendar permissions are granted before the screen opens, as for a user who allowed
        // them earlier.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        AppDriver.signIn("clara@example.com", "secret03")
        val screen = open(1)
        // Runs the toolbar's calendar item as a tap on it would.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_calendar, 0)

        assertTrue(AppDriver.runUntil { calendar.inserted.isNotEmpty() })
        assertEquals("Morning run in the park", calendar.inserted.single().getAsString(CalendarContract.Events.TITLE))
        // Exactly one row was inserted; it is titled with event 1's name and placed in the
        // calendar id the provider's query gave.
        assertEquals(7L, calendar.inserted.single().getAsLong(CalendarContract.Events.CALENDAR_ID))
    }

    @Test
    fun aNewMembersFirstJoinAsksToFinishTheProfile() {
        // The repository is built before anyone signs in; the register and activate calls succeed
        // without a session.
        val accounts = NetworkModule().run { provideAccountRepository(provideAccountApi(AppDriver.retrofit())) }
        accounts.register("dora@example.com", "secret4", "Dora Lind").blockingAwait()
        // The activation code is the first six-digit run in the latest mail to the new address.
        accounts.activate(Regex("\\d{6}").find(backend.mails.getValue("dora@example.com").last())!!.value).blockingFirst()
        AppDriver.signIn("dora@example.com", "secret4")

        val action = open(1).findViewById<Button>(R.id.bAction)
        action.performClick()
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.global_leave) })
        // After the join, the negative button of the shown dialog opens the onboarding screen for
        // the new member's profile.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick()
        val onboarding = follow(OnboardingEventDetailsActivity::class.java)
        AppDriver.runUntil(500)
        // The profile of a freshly registered member shows 70% filled.
        assertEquals("70%", onboarding.findViewById<TextView>(R.id.tvFillPercentage).text.toString())
    }

    @Test
    fun anEventThatAsksToJoinGetsARequest() {
        AppDriver.signIn("clara@example.com", "secret03")
        val action = open(2).findViewById<Button>(R.id.bAction)

        action.performClick()
        // Event 2 takes requests: the button shows the pending state and is disabled.
        assertTrue(AppDriver.runUntil { action.text.toString() == app.getString(R.string.event_pending_request) })
        assertFalse(action.isEnabled)
    }

    @Test
    fun aWomenOnlyEventSendsAManToTheWrongGenderScreen() {
        // Clara, the host, invites Ben (profile 2) to her private women-only event through the app's repository.
        AppDriver.signIn("clara@example.com", "secret03")
        // Clara is signed in first, so the invite is sent with her token.
        events().doInviteToEvent(4, arrayOf(2L)).blockingGet()

        AppDriver.signIn("ben@example.com", "secret02")
        open(4).findViewById<Button>(R.id.bAction).performClick()
        // Ben's tap does not join; it opens the onboarding screen, whose gender field asks for the
        // female choice.
        val onboarding = follow(OnboardingEventDetailsActivity::class.java)
        AppDriver.runUntil(500)
        assertEquals(Gender.FEMALE.toStringChoose(), onboarding.findViewById<TextView>(R.id.tvGender).text.toString())
    }

    @Test
    fun aSportLocationOpensItsDetailsAndInvitesFriends() {
        AppDriver.signIn("ben@example.com", "secret02")
        // Opened by a sport location id instead of an event id; the screen loads the location's
        // title.
        val screen = AppDriver.launch(EventDetailsActivity::class.java, EventDetailsActivity.newIntent(app, sportLocationId = "1000001"))
        assertTrue(AppDriver.runUntil { screen.findViewById<TextView>(R.id.tvEventTitle).text.toString() == "Volkspark running track" })
        AppDriver.runUntil(300)

        screen.findViewById<Button>(R.id.bAction).performClick()
        // For a sport location, the action button opens the invite screen; follow fails if another
        // screen starts.
        follow(EventParticipantsInviteActivity::class.java)
    }

    @Test
    fun theHostDeletesTheEvent() {
        AppDriver.signIn("anna@example.com", "secret01")
        val screen = open(1)
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_delete, 0)
        // The delete item asks for confirmation, and its positive button deletes.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick()

        assertTrue(AppDriver.runUntil { screen.isFinishing })
        // The last ACTION_EVENT_DELETED broadcast the app sent carries the deleted event, which
        // must be event 1.
        val broadcast = shadowOf(app).broadcastIntents.last { it.action == Event.ACTION_EVENT_DELETED }
        assertEquals(1, broadcast.getParcelableExtra<Event>(Event.EXTRA_EVENT_DELETED)!!.id)
    }

    @Test
    fun commentsAreAddedEditedAndDeleted() {
        AppDriver.signIn("ben@example.com", "secret02")
        val details = open(1)
        details.findViewById<View>(R.id.bAddComments).performClick()
        val add = follow(AddCommentActivity::class.java)
        add.findViewById<TextInputLayout>(R.id.tilComment).editText!!.setText("Count me in for the run")
        add.findViewById<View>(R.id.bSubmitComment).performClick()
        assertTrue(AppDriver.runUntil { add.isFinishing })
        // Hands the add screen's result back to the details screen, which then shows the new
        // comment and a count of 1.
        AppDriver.returnResult(add, details)
        val shown = details.findViewById<RecyclerView>(R.id.rvComments)
        val counter = details.findViewById<TextView>(R.id.tvCommentsCounter)
        assertTrue(AppDriver.runUntil { shown.adapter!!.itemCount == 1 && counter.text.toString() == "1" })

        val event = events().doGetEvent(1).blockingGet()
        val intent = android.content.Intent(app, CommentsActivity::class.java)
            .putExtra(CommentsActivity.EXTRA_EVENT, event as android.os.Parcelable)
            .putParcelableArrayListExtra(CommentsActivity.EXTRA_COMMENTS, arrayListOf())
        // setup runs create, start and resume; the controller is kept so the screen can be paused
        // and resumed later.
        val controller = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup()
        val comments = controller.get()
        val list = comments.findViewById<RecyclerView>(R.id.rvComments)
        // All visible texts of the list joined into one string, so a search finds text in any row.
        fun rowTexts() = AppDriver.visibleTexts(list).joinToString("|")
        assertTrue(AppDriver.runUntil { rowTexts().contains("Count me in for the run") })

        // Tapping a row opens a dialog whose edit and remove views act on that comment.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.runUntil(200)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vEdit).performClick()
        val edit = follow(AddCommentActivity::class.java)
        edit.findViewById<TextInputLayout>(R.id.tilComment).editText!!.setText("Count me in, with a friend")
        edit.findViewById<View>(R.id.bSubmitComment).performClick()
        assertTrue(AppDriver.runUntil { edit.isFinishing })
        // Pausing and resuming the comments screen makes it reload, which brings in the edited
        // text.
        controller.pause().resume()
        assertTrue(AppDriver.runUntil { rowTexts().contains("with a friend") })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.runUntil(200)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vRemove).performClick()
        // Removing the only comment empties the list.
        assertTrue(AppDriver.runUntil { list.adapter!!.itemCount == 0 })

        // back from the comments screen, whose result MainActivity hands to the shown details: the reload is empty
        comments.onBackPressed()
        // The comments screen's result after back is handed to the details fragment by hand, with
        // the add-comment request code and no data.
        details.supportFragmentManager.fragments.filterIsInstance<EventDetailsFragment>().single()
            .onActivityResult(EventDetailsFragment.REQUEST_ADD_COMMENT, shadowOf(comments).resultCode, null)
        // With no comments left, the counter is empty rather than 0.
        assertTrue(AppDriver.runUntil { shown.adapter!!.itemCount == 0 && counter.text.isNullOrEmpty() })
    }

    /** The buy button of a paid event opens the payment sheet; a method there starts its payment screen. */
    private fun buy(eventId: Int, method: Int): EventDetailsActivity {
        // eventId must be a paid event, as the buy-label check requires; method is the id of a
        // payment method's view in the sheet.
        val details = open(eventId)
        val action = details.findViewById<Button>(R.id.bAction)
        assertEquals(app.getString(R.string.payment_buy), action.text.toString())
        action.performClick()
        AppDriver.runUntil(300)
        details.findViewById<View>(method).performClick()
        AppDriver.runUntil(300)
        return details
    }

    @Test
    fun aCardPaymentIsCheckedAndThenFailsCleanlyWithoutATicket() {
        AppDriver.signIn("clara@example.com", "secret03")
        buy(3, R.id.vPaymentMethodVisa)
        val card = follow(CreditCardActivity::class.java)
        val number = card.findViewById<EditText>(R.id.etCardNumber)
        // This number is refused with the invalid-number toast, and no summary starts; the one
        // below, differing in its last digit, is accepted.
        number.setText("4242424242424241")
        card.findViewById<EditText>(R.id.etExpiryDate).setText("1230")
        card.findViewById<EditText>(R.id.etSecurityCode).setText("123")
        card.findViewById<View>(R.id.bCreditCardNext).performClick()
        AppDriver.runUntil(1500)
        assertEquals(app.getString(R.string.payment_card_number_invalid), ShadowToast.getTextOfLatestToast())
        assertFalse(startedNext(PaymentSummaryActivity::class.java))

        number.setText("4242424242424242")
        card.findViewById<View>(R.id.bCreditCardNext).performClick()
        val summary = follow(PaymentSummaryActivity::class.java)
        summary.findViewById<View>(R.id.bPaymentSummaryPay).performClick()
        // Stripe can't be reached here: the payment ends in a message, the summary stays open.
        AppDriver.runUntil(15000) { ShadowToast.getTextOfLatestToast() != app.getString(R.string.payment_card_number_invalid) }
        // The wait above ends once the toast differs from the invalid-number message, or after
        // 15000 ms; the payment has then failed with the summary still open.
        assertFalse(summary.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("IOException during API request to Stripe"))

        // No ticket was made: the tickets screen shows its empty view.
        val tickets = AppDriver.launch(TicketsActivity::class.java)
        assertTrue(AppDriver.runUntil { tickets.findViewById<View>(R.id.empty_view).isShown })
    }

    @Test
    fun sofortIsNotPaidByTheBillingStandIn() {
        AppDriver.signIn("clara@example.com", "secret03")
        buy(3, R.id.vPaymentMethodSofort)
        val source = follow(SourcePaymentActivity::class.java)
        bankSendsBack(source)

        // Without setPaid, the backend does not treat the Sofort payment as paid, so the source
        // screen closes with this toast.
        assertTrue(AppDriver.runUntil { source.isFinishing })
        assertEquals("The payment was not received", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidSofortPaymentGivesATicket() {
        // From here on, the backend treats payments as paid.
        backend.setPaid(true)
        AppDriver.signIn("clara@example.com", "secret03")
        val details = buy(3, R.id.vPaymentMethodSofort)
        val source = follow(SourcePaymentActivity::class.java)
        bankSendsBack(source)
        val summary = follow(PaymentSummaryActivity::class.java)
        summary.findViewById<View>(R.id.bPaymentSummaryPay).performClick()
        assertTrue(AppDriver.runUntil { summary.isFinishing })
        // The summary's result goes to the source screen, and the source's goes to the details
        // screen, closing them in reverse order of opening.
        AppDriver.returnResult(summary, source)
        AppDriver.returnResult(source, details)

        // The details screen then opens the tickets screen, which lists the one ticket.
        assertTrue(AppDriver.runUntil { startedNext(TicketsActivity::class.java) })
        val tickets = follow(TicketsActivity::class.java)
        assertTrue(AppDriver.runUntil { tickets.findViewById<RecyclerView>(R.id.rvTickets).adapter!!.itemCount == 1 })

        // a later success animation without a callback, as the events list plays it in the same activity,
        // opens no second tickets screen
        details.showSuccessAnimation()
        // runUntil gives false when its condition never holds, so the assert passes only if no
        // tickets screen was started during the wait.
        assertFalse(AppDriver.runUntil { startedNext(TicketsActivity::class.java) })
    }

    /** The bank's page (a WebView, not loaded here) sends the user to the source's return link. */
    private fun bankSendsBack(source: SourcePaymentActivity) {
        val web = source.findViewById<WebView>(R.id.wvSourcePayment)
        // Waits until the screen has given the WebView a page to load.
        assertTrue(AppDriver.runUntil { shadowOf(web).lastLoadedUrl != null })
        // Calls the WebView client with the return link, as the bank's redirect would, without
        // loading anything.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "sprt://open?source=back")
    }

    @Test
    fun sharingAnEventHandsItsInviteLinkToTheChosenApp() {
        AppDriver.signIn("ben@example.com", "secret02")
        val event = events().doGetEvent(1).blockingGet()
        // The event goes in as Serializable under extra-event.
        val share = AppDriver.launch(ShareActivity::class.java,
            android.content.Intent(app, ShareActivity::class.java).putExtra("extra-event", event as java.io.Serializable))
        // Gives the intent that tapping a share button started, failing if none was.
        fun tapShare(id: Int) = AppDriver.startedByTap(share.findViewById(id))!!

        val chooser = tapShare(R.id.btn_more)
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val text = AppDriver.sentText(chooser)!!
        // The link is whatever follows the first colon and space in the shared text.
        val link = text.substringAfter(": ")
        // The whole text must be the app's share string formatted with that link.
        assertEquals(app.getString(R.string.share_event_app_share_event, link), text)
        assertTrue(link, link.startsWith("https://") && "eventId=1" in link)
        val messenger = tapShare(R.id.btn_messanger)
        // Messenger is targeted by package and gets the same text.
        assertEquals("com.facebook.orca", messenger.`package`)
        assertEquals(text, AppDriver.sentText(messenger))
        val facebook = tapShare(R.id.btn_facebook)
        assertEquals("com.facebook.FacebookActivity", facebook.component?.className)
        // Facebook's share activity receives the bare link inside its method-arguments bundle.
        assertEquals(link, facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!.getString("link"))
    }
}
