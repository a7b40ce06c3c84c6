/*
 * Drives the profile screens, signed in as Anna before each test against a backend that is stopped
 * afterwards. openProfile launches a profile for a user id and waits until the name is shown, so
 * the other tests start on a loaded screen. Screens that are started for a result are taken from
 * Robolectric's records, launched with the recorded intent and given their result back by hand.
 * followParceled instead copies the intent through a Parcel first. Many checks reopen a profile
 * afterwards so that they read the server's state and not just the screen's. The tests cover
 * following, blocking, editing, covers, sharing, feedback, logout, the privacy page and location.
 */
package com.jalvito.sprt.ui.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.NonTouchableToolbar
import com.jalvito.sprt.ui.main.MainActivity
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivity
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivity
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivity
import com.jalvito.sprt.ui.profile.userlist.container.ProfileUserListActivity
import com.jalvito.sprt.ui.profile.feedback.FeedbackActivity
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyActivity
import com.jalvito.sprt.ui.profile.share.ShareAppActivity
import com.jalvito.sprt.ui.splash.SplashActivity
import com.jalvito.sprt.db.prefs.PrefKeys
import com.pixplicity.easyprefs.library.Prefs
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Profile screens signed in as Anna (who follows Ben) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var backend: Backend
    /**
     * These are the backend's users; ProfileActivity.newIntent receives them as profile ids.
     */
    private val annaId = "5b0c6a52-0d7e-4f4e-9a51-0a0000000001"
    private val benId = "5b0c6a52-0d7e-4f4e-9a51-0a0000000002"
    private val claraId = "5b0c6a52-0d7e-4f4e-9a51-0a0000000003"

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        AppDriver.signIn("anna@example.com", "secret01")
    }

    @After
    fun tearDown() = backend.stop()

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity.window.decorView)

    /**
     * Fails the test if the name never appears, so every caller receives a profile that has
     * loaded.
     */
    private fun openProfile(userId: String, name: String): ProfileActivity {
        val profile = AppDriver.launch(ProfileActivity::class.java, ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), userId))
        assertTrue(AppDriver.runUntil { name in texts(profile) })
        return profile
    }

    /**
     * The toolbar's menu, from which the tests read item visibility and titles.
     */
    private fun menu(activity: Activity) = activity.findViewById<NonTouchableToolbar>(R.id.toolbar).menu

    private fun followButton(activity: Activity) = activity.findViewById<TextView>(R.id.btn_follow)

    /** Clicks as a person would; anko's onClick handlers run on the main looper. */
    private fun tap(view: View) = AppDriver.tap(view)

    /**
     * Runs the menu item as if it had been chosen, then gives its handler a moment to act.
     */
    private fun tapMenu(activity: Activity, id: Int) {
        menu(activity).performIdentifierAction(id, 0)
        AppDriver.runUntil(100)
    }

    /**
     * The next started activity, its intent copied through a Parcel as Android does between activities (under
     * Robolectric a Serializable extra would otherwise stay the sender's very object, bound views and all).
     */
    private fun followParceled(): Activity {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The intent is written into the parcel, then read back from position 0; without
        // setDataPosition the read would start at the end. The parcel is recycled only after the
        // copy exists.
        val parcel = android.os.Parcel.obtain()
        started.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        @Suppress("UNCHECKED_CAST")
        return AppDriver.launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Taps the first visible row that holds the text; first() fails if no visible row does.
     */
    private fun clickRowWith(list: RecyclerView, text: String) =
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { text in AppDriver.visibleTexts(it) })

    @Test
    fun ownProfileTabShowsSettingsAndAnotherUsersProfileShowsFollowAndMessages() {
        val main = AppDriver.launch(MainActivity::class.java)
        // Tab 2 is the profile tab of MainActivity.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(AppDriver.runUntil { "Anna Berg" in texts(main) })
        assertTrue(menu(main).findItem(R.id.menu_settings).isVisible)
        // On her own profile Anna gets settings, but no messages item and no follow button.
        assertFalse(menu(main).findItem(R.id.menu_messages).isVisible)
        assertFalse(followButton(main).isShown)

        val clara = openProfile(claraId, "Clara Wolf")
        assertFalse(menu(clara).findItem(R.id.menu_settings).isVisible)
        assertTrue(menu(clara).findItem(R.id.menu_messages).isVisible)
        assertEquals("Follow", followButton(clara).text.toString())

        // another user's profile leaves Anna's own gender, which her event lists filter by
        openProfile(benId, "Ben Koch")
        // The stored gender keeps its value after Ben's profile has loaded; the default of 0 would
        // show it had been cleared.
        assertEquals(1, Prefs.getInt(PrefKeys.USER_GENDER, 0))
    }

    @Test
    fun followSendsARequestAndUnfollowAfterConfirmingEndsFollowing() {
        val clara = openProfile(claraId, "Clara Wolf")
        // Clara is not followed yet, so following only sends a request.
        tap(followButton(clara))
        assertTrue(AppDriver.runUntil { followButton(clara).text.toString() == "Request sent" })

        val ben = openProfile(benId, "Ben Koch")
        // Anna already follows Ben, so the button offers to unfollow.
        assertEquals("Unfollow", followButton(ben).text.toString())
        tap(followButton(ben))
        AppDriver.runUntil(300)
        // Unfollowing needs confirmation in a dialog; this taps its positive button.
        tap(latestDialog().findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive))
        assertTrue(AppDriver.runUntil { followButton(ben).text.toString() == "Follow" })
        // the server no longer has Anna among Ben's followers
        assertEquals("Follow", followButton(openProfile(benId, "Ben Koch")).text.toString())
    }

    @Test
    fun blockMarksTheUserBlockedAndTheMenuOffersUnblock() {
        val clara = openProfile(claraId, "Clara Wolf")
        tapMenu(clara, R.id.menu_block_user)
        assertTrue(AppDriver.runUntil { followButton(clara).text.toString() == "Blocked" })
        // After blocking, the same menu item turns into unblock.
        assertEquals("Unblock user", menu(clara).findItem(R.id.menu_block_user).title.toString())
        // A freshly opened profile also shows the block, so it was stored on the server.
        assertEquals("Blocked", followButton(openProfile(claraId, "Clara Wolf")).text.toString())
    }

    @Test
    fun followersListOfAProfileShowsItsFollowers() {
        val ben = openProfile(benId, "Ben Koch")
        tap(ben.findViewById<View>(R.id.llFollowersContainer))
        val list = AppDriver.followStartedActivity() as ProfileUserListActivity
        assertTrue(AppDriver.runUntil { "Anna Berg" in texts(list) })
    }

    @Test
    fun personalDataEditedFromSettingsIsSavedWithTheChosenSports() {
        val own = openProfile(annaId, "Anna Berg")
        tapMenu(own, R.id.menu_settings)
        // Settings and the edit screen are reached through followParceled, so their extras arrive
        // as copies, as they would on a device.
        val settings = followParceled() as ProfileSettingsActivity
        tap(settings.findViewById<View>(R.id.vSettingsPersonalData))
        val edit = followParceled() as ProfileEditActivity
        AppDriver.runUntil(300)
        edit.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilFirstName).editText!!.setText("Anna Lind")

        tap(edit.findViewById<View>(R.id.flBadgeContainer))
        // The badge starts the sports screen for a result; it is launched here by hand and its
        // result is handed back to the edit screen.
        val sportsRequest = shadowOf(edit).nextStartedActivityForResult
        val sports = AppDriver.launch(ProfileEditSportsActivity::class.java, sportsRequest.intent)
        val grid = sports.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.runUntil { "Football" in texts(sports) })
        clickRowWith(grid, "Football")
        tap(sports.findViewById<View>(R.id.ivSave))
        // The result has to reach the edit screen before it saves, or the chosen sport would not
        // be saved.
        shadowOf(edit).receiveResult(sportsRequest.intent, shadowOf(sports).resultCode, shadowOf(sports).resultIntent)

        tap(edit.findViewById<View>(R.id.ivSave))
        assertTrue(AppDriver.runUntil { edit.isFinishing })
        val saved = openProfile(annaId, "Anna Lind")
        // The sports Anna already had and the newly chosen one are all shown.
        assertTrue(texts(saved).containsAll(listOf("Running", "Yoga", "Football")))
    }

    @Test
    fun coversPickedFromTheGalleryAreUploadedSetAsMainAndRemoved() {
        // A 40×20 PNG in the app's cache, used as the gallery pick.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png")
        val bitmap = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
        picture.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        val own = openProfile(annaId, "Anna Berg")
        tap(own.findViewById<View>(R.id.v_empty_bg))
        val covers = AppDriver.followStartedActivity() as ProfileEditCoversActivity
        val tiles = covers.findViewById<android.view.ViewGroup>(R.id.flCoversContainer)
        // Reads the cover list from the screen's result intent; null until the screen has set a
        // result.
        fun listed() = shadowOf(covers).resultIntent?.getSerializableExtra("extra-covers") as? ArrayList<*>
        // Opens the tile's dialog, chooses the gallery, checks that an ACTION_PICK was started,
        // and answers it with the PNG's file URI.
        fun addFromGallery(tile: Int) {
            tap(tiles.getChildAt(tile))
            tap(latestDialog().findViewById<View>(R.id.vGallery))
            assertTrue(AppDriver.runUntil { shadowOf(covers).peekNextStartedActivityForResult() != null })
            val pick = shadowOf(covers).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(covers).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        assertTrue(AppDriver.runUntil { tiles.childCount > 0 })
        addFromGallery(0)
        // Uploading takes longer, so this wait has a larger limit.
        assertTrue(AppDriver.runUntil(8000) { listed()?.size == 1 })
        addFromGallery(1) // the add tile beside the first cover
        assertTrue(AppDriver.runUntil(8000) { listed()?.size == 2 })
        val (first, second) = listed()!!

        // the app names a cover by its file name without the extension
        tap(tiles.getChildAt(1))
        AppDriver.tap(latestDialog().findViewById(R.id.vSetAsAvatar))
        // Setting the second cover as the main one moves it to the front.
        assertTrue(AppDriver.runUntil { listed() == listOf(second, first) })
        tap(tiles.getChildAt(1))
        AppDriver.tap(latestDialog().findViewById(R.id.vRemoveCover))
        // Removing the tile at position 1, now the first cover, leaves only the second one.
        assertTrue(AppDriver.runUntil { listed() == listOf(second) })
    }

    @Test
    fun shareAppHandsTheInviteLinkToTheChosenApp() {
        val share = AppDriver.launch(ShareAppActivity::class.java)
        AppDriver.runUntil(500)
        val clipboard = share.getSystemService(android.content.ClipboardManager::class.java)
        AppDriver.tap(share.findViewById(R.id.llCopyLink))
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The link is the part after ": "; the full text has to equal the share string filled in
        // with that link.
        val link = text.substringAfter(": ")
        assertEquals(share.getString(R.string.share_event_app_share_content, link), text)
        assertTrue(link, link.startsWith("https://"))

        // Each share button starts an intent. WhatsApp's is addressed to its package and carries
        // the same text as the clipboard.
        val whatsapp = AppDriver.startedByTap(share.findViewById(R.id.llWhatsAppShare))!!
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals(text, AppDriver.sentText(whatsapp))
        assertEquals(text, AppDriver.sentText(AppDriver.startedByTap(share.findViewById(R.id.llMoreShare))))
        val facebook = AppDriver.startedByTap(share.findViewById(R.id.llFacebookShare))!!
        // Facebook sharing starts the Facebook SDK's activity.
        assertEquals("com.facebook.FacebookActivity", facebook.component?.className)
    }

    @Test
    fun discoverUsersListsTheOthersAndFollowsFromTheList() {
        val share = AppDriver.launch(ShareAppActivity::class.java)
        assertTrue(AppDriver.runUntil { texts(share).containsAll(listOf("Ben Koch", "Clara Wolf")) })
        // The list shows the other users but not the signed-in one.
        assertFalse("Anna Berg" in texts(share))
        val list = share.findViewById<RecyclerView>(R.id.rv_users)
        val clara = (0 until list.childCount).map { list.getChildAt(it) }.first { "Clara Wolf" in AppDriver.visibleTexts(it) }
        assertEquals("Follow", clara.findViewById<TextView>(R.id.btn_add_to_invite).text.toString())
        tap(clara.findViewById<View>(R.id.btn_add_to_invite))
        // Following from the list sends a request to Clara, who is not followed yet.
        assertTrue(AppDriver.runUntil { "Request sent" in texts(share) })
    }

    @Test
    fun feedbackIsSentAndTheScreenCloses() {
        val feedback = AppDriver.launch(FeedbackActivity::class.java)
        // A positive rating and a comment, then submit.
        tap(feedback.findViewById<View>(R.id.iv_positive))
        feedback.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_feedback).editText!!.setText("Nice app")
        tap(feedback.findViewById<View>(R.id.btn_submit))
        assertTrue(AppDriver.runUntil { feedback.isFinishing })
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackWithoutAConnectionOffersARetryForTheConnection() {
        val feedback = AppDriver.launch(FeedbackActivity::class.java)
        tap(feedback.findViewById<View>(R.id.iv_negative))
        feedback.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_feedback).editText!!.setText("Slow")
        // The backend is stopped before submitting, so the request fails.
        backend.stop()
        tap(feedback.findViewById<View>(R.id.btn_submit))
        assertTrue(AppDriver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("No internet connection.",
            latestDialog().findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_content).text.toString())
        // The failed send leaves the screen open.
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun logoutFromSettingsForgetsTheTokenAndRestartsTheApp() {
        val settings = AppDriver.launch(ProfileSettingsActivity::class.java)
        tap(settings.findViewById<View>(R.id.vSettingsLogout))
        // Logout waits for confirmation in a dialog.
        tap(latestDialog().findViewById<View>(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive))
        assertTrue(AppDriver.runUntil { settings.isFinishing })
        // The stored token is cleared to the empty string.
        assertEquals("", Prefs.getString(PrefKeys.TOKEN, ""))
        // The app starts again at the splash screen.
        assertTrue(AppDriver.followStartedActivity() is SplashActivity)
    }

    @Test
    fun privacyPolicyShowsTheBundledPage() {
        val policy = AppDriver.launch(PrivacyPolicyActivity::class.java)
        // The WebView loads the page bundled in the app's assets.
        assertEquals("file:///android_asset/privacy_policy.html",
            shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        // The asset really exists and is not blank.
        assertTrue(policy.assets.open("privacy_policy.html").reader().readText().isNotBlank())
    }

    @Test
    fun locationReturnedByThePickerIsSavedWithTheProfile() {
        // opened without a profile, as MainActivity's complete-profile dialog may: the screen loads it itself
        val edit = AppDriver.launch(ProfileEditActivity::class.java)
        assertTrue(AppDriver.runUntil { "Anna Berg" in texts(edit) })
        // The location button starts the picker for a result; it is launched here with the
        // recorded intent.
        tap(edit.findViewById<View>(R.id.btnLocation))
        val request = shadowOf(edit).nextStartedActivityForResult
        val picker = AppDriver.launch(ProfileEditLocationActivity::class.java, request.intent)
        assertTrue(picker.findViewById<View>(R.id.sv_search).isShown)
        // The picker's search and map answer through the Places and Maps services, which have no data here: the
        // place comes back as the picker hands it over.
        val place = com.jalvito.sprt.service.model.Location().apply { city = "Hamburg"; country = "Germany"; latitude = 53.55f; longitude = 9.99f }
        // The cast to Parcelable selects the Parcelable overload of putExtra, so the edit screen
        // reads the place as a Parcelable extra.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(ProfileEditLocationActivity.EXTRA_LOCATION, place as android.os.Parcelable))

        tap(edit.findViewById<View>(R.id.ivSave))
        assertTrue(AppDriver.runUntil { edit.isFinishing })
        val saved = openProfile(annaId, "Anna Berg")
        // The city may appear inside a longer text, so any text containing it is enough.
        assertTrue(texts(saved).any { "Hamburg" in it })
    }
}

