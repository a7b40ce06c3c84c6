package com.jalvito.sprt.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.common.CounterNotifier
import com.jalvito.sprt.service.common.DeeplinkEventNotifier
import com.jalvito.sprt.service.model.UserDeviceModel
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.toHtml
import com.jalvito.sprt.ui.common.util.TabLayoutUtil
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.jalvito.sprt.ui.events.EventsFragment
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivity
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragment
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.profile.ProfileFragment
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.onesignal.OneSignal
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MainActivity : BaseActivity(), FragNavController.TransactionListener,
    FragNavController.RootFragmentListener, FragmentStack {

    companion object {
        const val EXTRA_NOTIFICATION_TYPE = "extra-notification-type"
        const val EXTRA_NOTIFICATION_DATA = "extra-notification-data"
        const val INDEX_HOME = 0
        const val INDEX_EVENTS = 1
        const val INDEX_PROFILE = 2
        const val DEFAULT_FRAG_INDEX = 0
        public const val REQUEST_EDIT_PROFILE = 1543
        public const val REQUEST_ADD_EVENT = 1843
    }

    private var fragNavController: FragNavController? = null
    private lateinit var viewModel: MainViewModel
    private var currentTab: TabLayout.Tab? = null
    // Unread counter shown on the home tab
    var notificationCounter = 0
    var startOnboardingFlowOnce = false
    var profile: UserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)

        // Set on every creation and cleared by the first profile result, so the onboarding checks
        // run once per activity instance.
        startOnboardingFlowOnce = true
        sendToken()

        fragNavController = FragNavController
                .newBuilder(savedInstanceState, supportFragmentManager, R.id.frameLayoutContainer)
                .transactionListener(this)
                .rootFragmentListener(this, 3)
                .switchController { index, options ->
                    tabLayout.getTabAt(index)?.select()
                }
                .popStrategy(0)
                .build()

        initTabs()
        btnAddEvent.onClick { startActivityForResult<EventAddNameActivity>(REQUEST_ADD_EVENT) }

        viewModel.unreadData.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                // Both unread messages and unread notifications add to the same counter
                notificationCounter += resource.data
                // The home-tab dot stays visible while the combined counter is above zero.
                tabLayout.getTabAt(INDEX_HOME)?.customView?.findViewById<ImageView>(R.id.ivUnreaded)?.visibility =
                    if (notificationCounter > 0) View.VISIBLE else View.GONE
                // Refresh the counter when the home feed is visible
                if (fragNavController?.currentFrag is HomeFeedFragment) {
                    (fragNavController?.currentFrag as HomeFeedFragment).updateNotificationCounter()
                }
            }
        })

        viewModel.unreadNotificationData.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                // Both unread messages and unread notifications add to the same counter
                notificationCounter += resource.data
                tabLayout.getTabAt(INDEX_HOME)?.customView?.findViewById<ImageView>(R.id.ivUnreaded)?.visibility =
                    if (notificationCounter > 0) View.VISIBLE else View.GONE
                // Refresh the counter when the home feed is visible
                if (fragNavController?.currentFrag is HomeFeedFragment) {
                    (fragNavController?.currentFrag as HomeFeedFragment).updateNotificationCounter()
                }
            }
        })

        viewModel.notificaitonLiveData.observe(this, Observer { resource ->

            if (resource is Resource.Success) {
                // "0" reloads the messages list when it is visible; "1" opens notifications from
                // the home feed. Other values, or another visible fragment, do nothing.
                when (resource.data) {
                    "0" -> {
                        if (fragNavController?.currentFrag is MessagesFragment) {
                            (fragNavController?.currentFrag as MessagesFragment).resetData(true)
                        }
                    }
                    "1" -> {
                        if (fragNavController?.currentFrag is HomeFeedFragment) {
                            (fragNavController?.currentFrag as HomeFeedFragment).openNotifications()
                        }
                    }
                }
            }
        })


        viewModel.logoutLiveData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()
                    logout()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    // On a failed logout, retry calls logout again. Close falls back to the
                    // complete-account dialog, so the user stays blocked by one of the two
                    // dialogs.
                    MaterialDialog.Builder(this)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .cancelable(false)
                        .onPositive { dialog, which ->
                            dialog.dismiss()
                            viewModel.logout()
                        }
                        .onNegative { dialog, which ->
                            dialog.dismiss()
                            showCompleteAccountDialog()
                        }
                        .build()
                        .show()
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }

        })
        // Runs before the default or restored tab is chosen: when a notification extra was handled
        // it has already selected a tab, so both branches below are skipped.
        val initializePages = savedInstanceState == null
        var processedNotification: Boolean = processExtraData()
        if (initializePages && !processedNotification) {
            currentTab = tabLayout.getTabAt(DEFAULT_FRAG_INDEX)
            currentTab?.select()
        } else if (!processedNotification) {
            val initialTab =
                savedInstanceState?.getInt(FragNavController::class.java.name + ":EXTRA_SELECTED_TAB_INDEX")
                    ?: DEFAULT_FRAG_INDEX
            currentTab = tabLayout.getTabAt(initialTab)
            currentTab?.select()
        }

        fragNavController?.executePendingTransactions()
        CounterNotifier.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(type: String?) {
                    // Each signal re-fetches one unread count, and the observers add the result to
                    // notificationCounter.
                    when (type) {
                        "type-messages" -> {
                            viewModel.getUnreadMessagesCount()
                        }
                        "type-home" -> {
                            viewModel.getUnreadNotificationsCount()
                        }
                    }
                }
            })

        handleEventIdDeepLink()
        checkProfile()

        // Shown on every launch until the user agrees. The dialog cannot be cancelled, so
        // declining is the only other way out, and it logs out.
        if (!Prefs.getBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, false)) {
            val dialog = AlertDialog.Builder(this)
                .setMessage(
                    getString(
                        R.string.terms_and_policy_update,
                        getString(R.string.terms_url),
                        getString(R.string.policy_url)
                    ).toHtml()
                )
                .setPositiveButton(R.string.global_agree) { _, _ ->
                    Prefs.putBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, true)
                }
                .setNegativeButton(R.string.global_decline) { _, _ ->
                    logout()
                }
                .setCancelable(false)
                .create()

            dialog.show()

            // The message view exists only after show(), so links are made clickable here; before
            // show() the lookup finds nothing.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    private fun checkProfile() {
        viewModel.profileData.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                profile = resource.data
                UserInfoUtil.authProfile(resource.data.userId, resource.data.userProfileId.toString())
                UserInfoUtil.saveGetSocialProfileName(resource.data.name)
                UserInfoUtil.saveGetSocialProfilePicture(resource.data.profilePictureUrl)
                if (!Prefs.getBoolean(PrefKeys.PROFILE_DATA_COMPLETED, false)) {
                    if (startOnboardingFlowOnce) {
                        startOnboardingFlowOnce = false
                        with(resource.data) {
                            // A missing picture, or a gender that is null or UNKNOWN, leaves
                            // PROFILE_DATA_COMPLETED false; a known gender is still stored.
                            // Otherwise the profile is marked complete and these checks stop for
                            // later launches.
                            if (TextUtils.isEmpty(profilePictureUrl) || gender == null || gender == Gender.UNKNOWN) {
                                gender?.let {
                                    Prefs.putInt(PrefKeys.USER_GENDER, it.status)
                                }
                            } else {
                                Prefs.putBoolean(PrefKeys.PROFILE_DATA_COMPLETED, true)
                            }

                            with(resource.data) {
                                // A profile with at least one location clears the location-update
                                // flag; null or an empty list leaves it unchanged.
                                if (!locations.isNullOrEmpty()) {
                                    Prefs.putBoolean(PrefKeys.NEED_LOCATION_UPDATE, false)
                                }
                            }
                        }
                    }
                }
            }
        })

        // Falls back to an empty user id when none is stored.
        viewModel.getProfile(Prefs.getString(PrefKeys.USER_ID, ""))
    }

    @SuppressLint("CheckResult")
    private fun initTabs() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val options = FragNavTransactionOptions.newBuilder()
                    .customAnimations(
                        R.anim.activity_open_enter,
                        R.anim.activity_open_exit,
                        R.anim.activity_close_enter,
                        R.anim.activity_close_exit
                    )
                    .build()

                // Reselecting the current tab pops its stack back to the root fragment.
                fragNavController?.clearStack(options)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                var enterAnim = R.anim.slide_in_left
                var exitAnim = R.anim.slide_out_right
                var popEnterAnim = R.anim.slide_in_right
                var popExitAnim = R.anim.slide_out_left

                // Null on either side counts as position 0. Reselecting the same position, as on
                // first launch where currentTab is already tab 0, uses open/close animations.
                // Moving to a lower index slides from the left, and moving to a higher one slides
                // from the right.
                if (currentTab?.position ?: 0 == tab?.position ?: 0) {
                    enterAnim = R.anim.activity_open_enter
                    exitAnim = R.anim.activity_open_exit
                    popEnterAnim = R.anim.activity_close_enter
                    popExitAnim = R.anim.activity_close_exit
                } else if ((currentTab?.position
                        ?: 0) > (tab?.position ?: 0)
                ) {
                    enterAnim = R.anim.slide_in_left
                    exitAnim = R.anim.slide_out_right
                    popEnterAnim = R.anim.slide_in_right
                    popExitAnim = R.anim.slide_out_left
                } else {
                    enterAnim = R.anim.slide_in_right
                    exitAnim = R.anim.slide_out_left
                    popEnterAnim = R.anim.slide_in_left
                    popExitAnim = R.anim.slide_out_right
                }
                val options = FragNavTransactionOptions.newBuilder()
                    .customAnimations(
                        enterAnim,
                        exitAnim,
                        popEnterAnim,
                        popExitAnim
                    )
                    .build()

                when (tab?.position) {
                    INDEX_HOME -> {
                        Events.clickHomeTab()
                        fragNavController?.switchTab(INDEX_HOME, options)
                    }
                    INDEX_EVENTS -> {
                        Events.clickEventsTab()
                        fragNavController?.switchTab(INDEX_EVENTS, options)
                    }
                    INDEX_PROFILE -> {
                        Events.clickProfileTab()
                        fragNavController?.switchTab(INDEX_PROFILE, options)
                    }
                }

                currentTab = tab
                // After every switch the tabs stay disabled for 350 ms.
                blockTabLayout(350)
            }
        })
    }

    public fun blockTabLayout(timeMillis: Long) {
        TabLayoutUtil.enableTabs(tabLayout, false)
        // Tabs are re-enabled once the delay has passed.
        Observable.just(true)
            .delay(timeMillis, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .subscribe {
                TabLayoutUtil.enableTabs(tabLayout, true)
            }
    }

    override fun onStart() {
        super.onStart()
        checkBranchData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // processExtraData reads the activity intent, so the new intent must be set first.
        setIntent(intent)
        processExtraData()
    }

    private fun processExtraData(): Boolean {
        if (intent != null && intent.hasExtra(EXTRA_NOTIFICATION_TYPE)) {

            // Opens the notifications, the event details or the invite & win screen by notification type
            when (intent.extras?.get(EXTRA_NOTIFICATION_TYPE)) {
                "1" -> {
                    tabLayout.getTabAt(INDEX_HOME)?.select()
                    // The home feed opens notifications only if it is already the current fragment
                    // after the tab switch; from onCreate its transaction is still pending, and it
                    // must be attached before it can start the notifications screen.
                    fragNavController?.executePendingTransactions()
                    if (fragNavController?.currentFrag is HomeFeedFragment) {
                        (fragNavController?.currentFrag as HomeFeedFragment).openNotifications()
                    }
                }
                "2" -> {
                    tabLayout.getTabAt(INDEX_EVENTS)?.select()
                    // Type "2" needs the event id as a String extra; any other type fails the
                    // cast.
                    pushFragment(
                        EventDetailsFragment.newInstance(
                            intent.extras?.get(
                                EXTRA_NOTIFICATION_DATA
                            ) as String
                        )
                    )
                }
                "3" -> {
                    tabLayout.getTabAt(INDEX_HOME)?.select()
                    // The home tab is selected first, so returning from InviteWinActivity lands on
                    // home.
                    startActivity<InviteWinActivity>()
                }
                else -> {

                }
            }

            // Any notification type, including unknown ones, counts as handled. The extra is
            // removed so a later call on the same intent does not act on it again.
            intent.removeExtra(EXTRA_NOTIFICATION_TYPE)
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        // Reset before both counts are re-requested, because each unread observer adds its result
        // to the counter instead of replacing it; without this every resume would stack the
        // previous totals.
        notificationCounter = 0
        viewModel.getUnreadMessagesCount()
        viewModel.getUnreadNotificationsCount()
    }

    @SuppressLint("CheckResult")
    private fun handleEventIdDeepLink() {
        showDeeplinkEventIfRequested()
        DeeplinkEventNotifier.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { type ->
                when (type) {
                    "type-deeplink-event" -> {
                        fragNavController?.let {
                            // FragmentManager does not allow transactions after state is saved.
                            // The id then stays in prefs and is shown by the next call to
                            // showDeeplinkEventIfRequested.
                            if (!it.isStateSaved) {
                                showDeeplinkEventIfRequested()
                            }
                        }
                    }
                }
            })
    }

    private fun showDeeplinkEventIfRequested() {
        Prefs.getString(PrefKeys.REDIRECT_EVENT_ID, null)?.let { eventId ->
            tabLayout.getTabAt(INDEX_EVENTS)?.select()
            pushFragment(EventDetailsFragment.newInstance(eventId = eventId))
            // Removed only after the push, so each stored event id opens once.
            Prefs.remove(PrefKeys.REDIRECT_EVENT_ID)
        }
    }

    private fun checkBranchData() {
        val eventId = Prefs.getString(PrefKeys.BRANCH_EVENT_ID, "")
        // An empty id means nothing is pending. This runs on every onStart, and the key is removed
        // after the push.
        if (!eventId.isNullOrEmpty()) {
            pushFragment(EventDetailsFragment.newInstance(eventId = eventId))
            Prefs.remove(PrefKeys.BRANCH_EVENT_ID)
        }
    }

    fun getUnreadNotificationsCount() {
        viewModel.getUnreadNotificationsCount()
    }

    override fun getRootFragment(index: Int): Fragment {
        when (index) {
            INDEX_HOME -> return HomeFeedFragment()
            INDEX_EVENTS -> return EventsFragment()
            INDEX_PROFILE -> return ProfileFragment()
        }
        // Only indexes 0 to 2 have a root fragment; any other index is a programming error.
        throw IllegalStateException("Need to send an index that we know")
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType?) {

    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {

    }

    override fun onBackPressed() {
        if (!popFragment()) {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController?.onSaveInstanceState(outState)
    }

    override fun popFragment(): Boolean {
        var isPop = false

        // Pops only above a root fragment. At a root it returns false, so onBackPressed falls back
        // to the default behaviour.
        if (fragNavController != null && !fragNavController!!.isRootFragment) {
            val options = FragNavTransactionOptions.newBuilder()
                .customAnimations(
                    R.anim.activity_open_enter,
                    R.anim.activity_open_exit,
                    R.anim.activity_close_enter,
                    R.anim.activity_close_exit
                )
                .build()
            fragNavController?.popFragment(options)
            isPop = true
        }
        return isPop
    }

    override fun pushFragment(fragment: BaseFragment) {
        val options = FragNavTransactionOptions.newBuilder()
            .customAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .build()
        fragNavController?.pushFragment(fragment, options)
    }

    override fun refreshFragment() {
        val rootFragment = fragNavController?.currentStack?.firstElement()

        // The action depends on the root of the current stack, not on the visible fragment.
        if (rootFragment is EventsFragment) {
            (fragNavController?.currentFrag as EventsFragment).refreshLists()
        } else if (rootFragment is MessagesFragment) {
            (fragNavController?.currentFrag as MessagesFragment).resetData(true)
        }
    }

    private fun sendToken() {
        OneSignal.idsAvailable { userId, registrationId ->
            val userDeviceModel = UserDeviceModel()
            with(userDeviceModel) {
                val deviceModel = UserDeviceModel.DeviceModel()
                with(deviceModel) {
                    // Only the OneSignal user id is sent, as the device uuid.
                    uuid = userId
                }
                this.deviceModel = deviceModel
            }
            viewModel.sendDeviceToken(userDeviceModel)
        }
    }

    internal fun showCompleteAccountDialog() {
        MaterialDialog.Builder(this)
            .content(R.string.global_complete_profile)
            .cancelable(false)
            .positiveText(R.string.global_ok)
            .neutralText(R.string.home_change_account)
            .onPositive { dialog, which ->
                dialog.dismiss()
                // Passes the last loaded profile, which is still null if the profile request has
                // not succeeded yet.
                startActivityForResult<ProfileEditActivity>(
                    REQUEST_EDIT_PROFILE,
                    ProfileEditActivity.EXTRA_PROFILE to profile as Serializable
                )
            }
            .onNeutral { dialog, _ ->
                dialog.dismiss()
                viewModel.logout()
            }
            .build()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result except request code 55 is passed to the visible fragment first and then
        // handled below as well.
        if (fragNavController?.currentFrag != null && requestCode != 55) {
            fragNavController?.currentFrag?.onActivityResult(requestCode, resultCode, data)
        }
        when (requestCode) {
            REQUEST_ADD_EVENT -> {
                // Returning from adding an event switches to the events tab.
                tabLayout.getTabAt(INDEX_EVENTS)?.select()
            }
            // Cancelling profile editing while the profile is still incomplete re-opens the
            // dialog. This repeats until the profile is completed or the user logs out.
            REQUEST_EDIT_PROFILE -> if (resultCode == RESULT_CANCELED && !Prefs.getBoolean(
                    PrefKeys.PROFILE_DATA_COMPLETED,
                    false
                )
            ) {
                showCompleteAccountDialog()
            }
        }
    }
}
