/*
 * Shows one event or sport location on a collapsing-toolbar screen and lets the user join, pay
 * for, leave, share, edit, delete, comment on or report it. The arguments decide the source: an
 * event id or a sport-location id is loaded through the view model, and a parcelled Event is shown
 * at once. LiveData observers built around this fragment put results into the shared `event` and
 * `profile` fields and call back into updateEvent and updateComments. The Google Map is requested
 * on every rebind and places its pin in onMapReady. Activity results from the edit, comment,
 * onboarding and payment screens replace or reload the event.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.common.EventUpdateNotifier
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventDetail
import com.jalvito.sprt.service.model.Location as ApiLocation
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.EnlargedImageActivity
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.px
import com.jalvito.sprt.ui.common.extension.setImageUrl
import com.jalvito.sprt.ui.common.extension.toLatLng
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.MapUtil
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.jalvito.sprt.ui.common.util.addToCalendar
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenActivity
import com.jalvito.sprt.ui.events.edit.EventEditFragment
import com.jalvito.sprt.ui.events.edit.container.EventEditActivity
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragment
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteActivity
import com.jalvito.sprt.ui.model.FollowStatus
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import com.pixplicity.easyprefs.library.Prefs
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_event_details.*
import kotlinx.android.synthetic.main.fragment_event_details.view.*
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.email
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Handles toolbar menu clicks, the asynchronous map callback and comment-row clicks itself, so
 * every user path on the screen runs through members of this class.
 */
class EventDetailsFragment : LocationFragment(), Toolbar.OnMenuItemClickListener,
    OnMapReadyCallback, EventDetailsCommentsAdapter.ItemClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is created in onAttach so that it already exists when onViewCreated
        // registers observers and starts loads. Scoping it to this fragment keeps it, and any data
        // it holds, across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventDetailsFragmentViewModel::class.java)
    }

    companion object {
        const val TAG = "EventDetailsFragment"

        /**
         * These request codes are compared in onActivityResult. The payment screens use the
         * literal 55 instead, both in startPayment and in onActivityResult.
         */
        const val REQUEST_EDIT_EVENT = 1824
        const val REQUEST_EXIT = 1882
        const val REQUEST_ADD_COMMENT = 1853
        /**
         * Argument and intent keys. EXTRA_EVENT_ID is also the key for the event id passed to
         * AddCommentActivity.
         */
        const val EXTRA_EVENT = "extra-event"
        const val EXTRA_LOCATION = "extra-location"
        const val EXTRA_EVENT_ID = "extra-event-id"
        const val EXTRA_SPORT_LOCATION_ID = "extra-sport-location-id"
        const val EXTRA_EVENT_STATUS = "extra-event_status"
        /**
         * ACTION_ACTIVITY_COMMENTS is the intent key, and ACTION_ADD_COMMENT or
         * ACTION_EDIT_COMMENT is its value. ACTION_COMMENT_EXTRA carries the comment being edited.
         */
        const val ACTION_ACTIVITY_COMMENTS = "action-activity-comments"
        const val ACTION_ADD_COMMENT = "action-add-comment"
        const val ACTION_EDIT_COMMENT = "action-edit-comment"
        const val ACTION_COMMENT_REPLY = "action-comment-reply"
        const val ACTION_COMMENT_EXTRA = "action-comment-extra"

        /**
         * Each factory sets only its own keys. configEventDetailsView checks EXTRA_EVENT_ID first,
         * then EXTRA_SPORT_LOCATION_ID, then EXTRA_EVENT, so a bundle holding several keys is
         * resolved in that order.
         */
        fun newInstance(eventData: Event) =
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_EVENT, eventData)
                }
            }

        /**
         * The id is stored with putSerializable but read with getString. That works because the
         * stored value is a String.
         */
        fun newInstance(eventId: String) =
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT_ID, eventId)
                }
            }

        fun newInstanceWithSportLocation(sportLocationId: String) =
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SPORT_LOCATION_ID, sportLocationId)
                }
            }

        fun newInstance(eventId: String, location: Location?) =
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT_ID, eventId)
                    putParcelable(EXTRA_LOCATION, location)
                }
            }

        /**
         * Only this overload passes a status. onViewCreated compares it with the COMPLETED status
         * to decide whether the event is shown as finished.
         */
        fun newInstance(eventId: String, location: Location?, eventStatus: String) =
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT_ID, eventId)
                    putParcelable(EXTRA_LOCATION, location)
                    putString(EXTRA_EVENT_STATUS, eventStatus)
                }
            }
    }

    /**
     * Assigned in onMapReady. createAndAddPin is reached only from onMapReady through
     * updateLocation and showPin, so the map is set whenever it is used.
     */
    private lateinit var googleMap: GoogleMap
    internal lateinit var viewModel: EventDetailsFragmentViewModel
    /**
     * Set in onViewCreated before configEventDetailsView builds the comments adapter and before
     * updateEvent hides the finished-event controls.
     */
    private var isFinishedEvent = false
    /**
     * onStart reads this flag to restore the floating action button's visibility. It is internal
     * so helper classes in this package can change it.
     */
    internal var isFloatingActionShown = false

    /**
     * Built in configEventDetailsView, which runs before configDataObservers, so the comment
     * observers always find it initialised.
     */
    internal lateinit var adapter: EventDetailsCommentsAdapter
    /**
     * Passed unchanged to EventEditActivity as EXTRA_LOCATION.
     */
    internal var location: Location? = null
    /**
     * Filled from the profile load that getUserInfo starts. Until it arrives, a tap on the action
     * button does nothing for joinable statuses, because both profile and event are required
     * there.
     */
    internal var profile: UserProfile? = null
    /**
     * The event that every binding method and click handler reads. It is replaced by the
     * observers, by the edit result and by the EXTRA_EVENT argument.
     */
    internal var event: Event? = null
    /**
     * Captured only on the first post-layout pass, so later passes do not change the header
     * background height.
     */
    private var appBarBottom: Int = 0

    /**
     * The offset listener records the last status-bar look here. onStop clears the window flags
     * and onStart puts this value back.
     */
    private var savedSystemUiVisibilityFlag = 0
    private lateinit var paymentsClient: PaymentsClient

    override fun layoutId(): Int = R.layout.fragment_event_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is inflated straight into the toolbar, and its clicks arrive through
        // onMenuItemClick.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = requireActivity().window
            val decor = window.decorView
            decor.systemUiVisibility = savedSystemUiVisibilityFlag
        }

        if (isFloatingActionShown) {
            vFloatingAction.visible()
        } else {
            vFloatingAction.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu must be inflated first: updateEvent, which can run synchronously inside
        // configEventDetailsView, looks up menu items.
        configToolbar()
        // Kotlin's equals on a nullable String gives false when the argument is missing, so an
        // event is finished only when EXTRA_EVENT_STATUS exactly matches the COMPLETED status
        // string.
        isFinishedEvent = arguments?.getString(EXTRA_EVENT_STATUS)
            .equals(ParticipationStatus.COMPLETED.status.toString())

        configEventDetailsView()
        configDataObservers()
        configViewListeners()
        configurePaymentOptions()
    }

    override fun onStop() {
        val window = requireActivity().window
        val decor = window.decorView
        // Clears the light status-bar flag so the next screen does not inherit it. onStart
        // restores the saved value.
        decor.systemUiVisibility = 0

        super.onStop()
    }

    override fun onDestroy() {
        // Publishes the last state of the event, including joins or edits made here, when the
        // fragment is destroyed.
        event?.let {
            EventUpdateNotifier.publishEvent(it)
        }

        super.onDestroy()
    }

    private fun configToolbar() {
        toolbar.inflateMenu(R.menu.menu_event_details)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            val fragmentManager = activity?.supportFragmentManager
            // If this fragment was pushed onto the back stack, it is popped. Otherwise the back
            // press goes to the activity.
            if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                activity?.onBackPressed()
            }
        }

        // The offset i is 0 when the bar is fully expanded and grows more negative as it
        // collapses. Moving the background by i times the parallax multiplier makes it follow the
        // image, so offset -200 with multiplier 0.5 gives translationY -100.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            if (vParallax != null) {
                (vParallax.layoutParams as? CollapsingToolbarLayout.LayoutParams)?.let {
                    val parallaxMuliplier = (vParallax.layoutParams as CollapsingToolbarLayout.LayoutParams).parallaxMultiplier
                    flToolbarBgContainer.translationY = i * parallaxMuliplier
                }
            }

            collapsingToolbar?.let {
                val window = requireActivity().window
                val decor = window.decorView

                // The bar counts as collapsed once its visible height (height plus offset) drops
                // below twice its minimum height. For example, with height 600 and minimum 80,
                // that happens when the offset is below -440.
                if (it.height + i < ViewCompat.getMinimumHeight(collapsingToolbar) * 2) {
                    // Collapsed state
                    toolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                    toolbar.overflowIcon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                    toolbar.menu.findItem(R.id.menu_edit).icon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                    toolbar.menu.findItem(R.id.menu_delete).icon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A collapsed bar shows a light background, so dark icons and a light
                        // status bar are used. The flag is saved for onStart.
                        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        savedSystemUiVisibilityFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } else {
                    // Expanded state
                    toolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                    toolbar.overflowIcon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                    toolbar.menu.findItem(R.id.menu_edit).icon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                    toolbar.menu.findItem(R.id.menu_delete).icon?.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                    // When expanded, the icons sit on the picture, so they are tinted white and
                    // the status bar flags are cleared.
                    decor.systemUiVisibility = 0
                    savedSystemUiVisibilityFlag = 0
                }
            }
        })

        // Posted so that the app bar and the inset layout have been laid out and their top and
        // bottom values are real.
        appbar.post {
            appbar?.let {
                val tv = TypedValue()
                // Uses the theme's action bar size, or 0 when the attribute cannot be resolved.
                val actionBarHeight = if (activity?.theme?.resolveAttribute(android.R.attr.actionBarSize, tv, true) == true) {
                    TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                } else {
                    0
                }

                val topStatusBarHeight: Int = scrimInsetsFrameLayout.top
                val topAppBarHeight: Int = appbar.top
                val bottomAppBarHeight: Int = appbar.bottom
                if (appBarBottom == 0) {
                    appBarBottom = bottomAppBarHeight
                }

                // The background container spans from the status-bar inset down to the bottom of
                // the app bar as first measured.
                flToolbarBgContainer.layoutParams.height = appBarBottom - topStatusBarHeight
                flToolbarBgContainer.requestLayout()

                // The top gradient covers the app bar's top offset plus one action bar height, so
                // the white icons stay readable over the picture.
                vToolbarTopGradient.layoutParams.height = topAppBarHeight + actionBarHeight
                vToolbarTopGradient.requestLayout()
            }
        }
    }

    private fun configEventDetailsView() {
        // An id that is missing or not numeric makes toLong throw NumberFormatException. The
        // activity then finishes, and the method returns before the permission check and adapter
        // setup run.
        if (arguments?.containsKey(EXTRA_EVENT_ID) == true) {
            val eventId = arguments?.getString(EXTRA_EVENT_ID) ?: ""
            try {
                // load the event by its id
                viewModel.getEvent(eventId.toLong())
            } catch (e: NumberFormatException) {
                Log.e(TAG, "eventId has wrong format $eventId", e)
                activity?.finish()
                return
            }
        } else if (arguments?.containsKey(EXTRA_SPORT_LOCATION_ID) == true) {
            val sportLocationId = arguments?.getString(EXTRA_SPORT_LOCATION_ID) ?: ""
            try {
                // load the sport location by its id
                viewModel.getSportLocation(sportLocationId.toLong())
            } catch (e: NumberFormatException) {
                Log.e(TAG, "sportLocationId has wrong format $sportLocationId", e)
                activity?.finish()
                return
            }
        } else if (arguments?.containsKey(EXTRA_EVENT) == true) {
            // event data is already there
            event = arguments?.getParcelable(EXTRA_EVENT)
            event?.let {
                EventUpdateNotifier.publishEvent(it)
            }
            updateEvent()
        }

        // Asks PermissionUtil for both location permissions and hands it a callable bound to this
        // fragment.
        PermissionUtil.ensurePermission(requireActivity(), ConfigEventDetailsViewCallable(this), null,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )

        // The scroll listener wrapper receives this fragment so it can react to scrolling of the
        // details content.
        nestedScrollView.setOnScrollChangeListener(NestedScrollChangeListener(ConfigEventDetailsViewScrollListener(this)))

        // Comment rows are built knowing whether the event is finished, and row clicks come back
        // to onClick and onUserAvatarClick.
        adapter = EventDetailsCommentsAdapter(isFinishedEvent, true)
        adapter.setOnItemCLickListener(this)
        rvComments.layoutManager = LinearLayoutManager(context)
        rvComments.adapter = adapter
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner. Updates are delivered while the
     * fragment is at least started, and the registrations last until onDestroy.
     */
    private fun configDataObservers() {
        registerSingleEventObserver()
        registerDeleteViewModelObserver()
        registerTicketViewModelObserver()
        registerJoinViewModelObserver()
        registerCommentViewModelObserver()
        registerDeleteCommentViewModelObserver()
        registerUserGenderObserver()
    }

    @SuppressLint("CheckResult")
    private fun configViewListeners() {
        // throttleFirst lets the first click through and drops any further clicks within 1.5
        // seconds, so a double tap cannot start two joins or two payment sheets.
        RxView.clicks(bAction)
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                // For a sport location the button invites people. When the participant count
                // equals the limit, for example 10 of 10, the limit dialog is shown instead.
                if (event?.isSportLocation == true) {
                    Events.clickInvitePeople()
                    val maxParticipants = event?.maxParticipants
                    val currentParticipants = event?.participants?.size

                    if (maxParticipants == currentParticipants) {
                        showParticipantsLimitReachedDialog()
                    } else {
                        activity?.startActivity<EventParticipantsInviteActivity>(
                            EXTRA_EVENT to event)
                    }
                } else {
                    when (event?.participationStatus) {
                        // Joinable states run a gender check first. A mismatch opens the
                        // onboarding screen for a REQUEST_EXIT result. Otherwise a paid event
                        // opens the payment sheet and a free event is joined directly by its
                        // numeric id.
                        ParticipationStatus.UNDEFINED, ParticipationStatus.INVITED, ParticipationStatus.UNJOINED -> {
                            val user = profile
                            val eventData = event
                            if (user != null && eventData != null) {
                                if (OnboardingEventDetailsWrongGenderFragment.isWrongGender(eventData, user)) {
                                    startActivityForResult(requireActivity().intentFor<OnboardingEventDetailsActivity>(
                                        "extra_profile" to user as Serializable,
                                        "extra_event_gender" to eventData.gender as Serializable,
                                        "extra_onboarding_type" to OnboardingEventDetailsActivity.OnboardingType.WRONG_GENDER
                                    ), REQUEST_EXIT)
                                } else {
                                    if (eventData.isForSaleViaApp) {
                                        showPaymentOptions()
                                    } else {
                                        eventData.id?.let {
                                            viewModel.joinEvent(it.toLong())
                                        }
                                    }
                                }
                            }
                        }

                        // A joined user sees their tickets if the event is sold in the app.
                        // Otherwise the user is asked to confirm leaving, and only when the event
                        // has an id.
                        ParticipationStatus.JOINED -> {
                            if (event?.isForSaleViaApp == true) {
                                requireActivity().startActivity<TicketsActivity>("event_id" to event?.id!!)
                            } else {
                                if (event?.id != null) {
                                    showConfirmationDialog()
                                }
                            }
                        }

                        else -> {
                            // no action
                        }
                    }
                }
            }

        RxView.clicks(bFloatingAction)
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                // callOnClick triggers the listener installed on bAction, so the floating button
                // takes exactly the same path, including that button's own throttle.
                bAction.callOnClick()
            }

        iv_main_background.onClick {
            val activity = activity as AppCompatActivity
            val view = iv_main_background
            // When there is no picture URL, an empty string is passed to the enlarge screen.
            val url = event?.eventPictureUrl ?: ""
            EnlargedImageActivity.enlargeImage(activity, view, url)
        }

        bAddComments.onClick {
            startAddCommentActivity(REQUEST_ADD_COMMENT, ACTION_ADD_COMMENT, null)
        }
    }

    /**
     * The event id falls back to 0 when absent. The comment is attached only when editing. The
     * request starts from the fragment, so its result reaches this class's onActivityResult.
     */
    private fun startAddCommentActivity(requestCode: Int, action: String, comment: Comment?) {
        val eventIdData = event?.id ?: 0
        val addComment = Intent(context, AddCommentActivity::class.java)
        addComment.putExtra(EXTRA_EVENT_ID, eventIdData)
        addComment.putExtra(ACTION_ACTIVITY_COMMENTS, action)
        if (comment != null) {
            addComment.putExtra(ACTION_COMMENT_EXTRA, comment as Serializable)
        }
        startActivityForResult(addComment, requestCode)
    }

    private fun showPaymentOptions() {
        // Slides the payment sheet in and fades in a dimmed background. The sheet's close icon
        // calls slideDownPaymentOptions.
        val slideUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        llPayment.startAnimation(slideUpAnimation)
        llPayment.visible()

        // consume touches on the dimmed background
        vFadedBackground.onTouch(Dispatchers.Main, true) { _, _ -> }
        vFadedBackground.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))
        vFadedBackground.visible()
    }

    private fun isMineEvent(): Boolean {
        // Compares the host's user id with the id saved in preferences. It returns false when the
        // event, host or host id is missing.
        return event?.hostedBy?.userId?.let {
            it == Prefs.getString(PrefKeys.USER_ID, "")
        } ?: false
    }

    /**
     * For completed events, hides editing, sharing and adding comments. Because updateEvent calls
     * this after updateToolbar, the edit item stays hidden even for the host.
     */
    private fun prepareFinishedEventAppearance() {
        if (isFinishedEvent) {
            toolbar.menu.findItem(R.id.menu_edit).isVisible = false
            toolbar.menu.findItem(R.id.menu_share).isVisible = false
            bAddComments.visibility = View.GONE
        }
    }

    private fun showConfirmationDialog() {
        MaterialDialog.Builder(requireContext())
            .title(R.string.event_unjoin_title)
            .content(R.string.event_unjoin_content)
            .positiveText(R.string.global_yes)
            .negativeText(R.string.global_no)
            .positiveColor(resources.getColor(R.color.colorLightAccent))
            .negativeColor(resources.getColor(R.color.colorLightAccent))
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // The caller shows this dialog only when event.id is non-null, and the id is
                // converted to Long for the unjoin request.
                viewModel.unJoinEvent(event!!.id!!.toLong())
            }
            .onNegative { _, _ -> }
            .build()
            .show()
    }

    /**
     * Informs the user only. The positive button does nothing beyond closing the dialog.
     */
    internal fun showParticipantsLimitReachedDialog() {
        MaterialDialog.Builder(requireContext())
            .title(R.string.event_participants_limit_reached)
            .content(R.string.event_participants_limit_reached_info)
            .positiveText(R.string.global_ok)
            .positiveColor(resources.getColor(R.color.colorLightAccent))
            .onPositive { dialog, _ ->
            }
            .build()
            .show()
    }

    /**
     * Does nothing while event is null. The order matters: toolbar items are shown first, then
     * hidden for finished events, then the content is bound. Last comes the profile load that the
     * gender check and onboarding rely on.
     */
    internal fun updateEvent() {
        event?.let {
            updateToolbar()
            prepareFinishedEventAppearance()
            updateEventDetails()
            getUserInfo()
        }
    }

    /**
     * Only makes items visible and never hides them. Hosts get edit and delete, everyone else gets
     * report, and buyers of an in-app ticket also get refund.
     */
    private fun updateToolbar() {
        if (isMineEvent()) {
            toolbar.menu.findItem(R.id.menu_edit).isVisible = true
            toolbar.menu.findItem(R.id.menu_delete).isVisible = true
        } else {
            toolbar.menu.findItem(R.id.menu_report).isVisible = true
        }

        // The !! holds because updateEvent calls this only inside event?.let.
        if (hasUserBoughtTicket(event!!)) {
            toolbar.menu.findItem(R.id.menu_refund).isVisible = true
        }
    }

    private fun getUserInfo() {
        val userId = Prefs.getString(PrefKeys.USER_ID, "")

        // The result arrives through UserGenderObserver, registered in configDataObservers.
        viewModel.getProfile(userId)
    }

    private fun registerUserGenderObserver() {
        viewModel.getProfileData.observe(this, UserGenderObserver(this))
    }

    private fun registerSingleEventObserver() {
        viewModel.singleEventData.observe(this, EventDetailsSingleEventObserver(this))
    }

    private fun registerDeleteViewModelObserver() {
        viewModel.deleteEventData.observe(this, EventDetailsDeleteObserver(this))
    }

    private fun registerTicketViewModelObserver() {
        viewModel.ticketEventData.observe(this, TicketObserver(this))
    }

    private fun registerJoinViewModelObserver() {
        viewModel.joinData.observe(this, EventDetailsJoinObserver(this))
    }

    private fun registerCommentViewModelObserver() {
        viewModel.getCommentsData.observe(this, CommentViewModelObserver(this))
    }

    private fun registerDeleteCommentViewModelObserver() {
        // Loading shows the content with a progress indicator. Success removes the deleted comment
        // and refreshes the counter. Error hides the whole content and shows the error view with
        // the throwable.
        viewModel.deleteCommentsData.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Loading -> {
                    error_view.gone()
                    appbar.visible()
                    nestedScrollView.visible()
                    scrimInsetsFrameLayout.visible()
                    showGlobalProgress()
                }

                is Resource.Success -> {
                    hideGlobalProgress()
                    adapter.remove(resource.data)
                    // Example: deleting one of three comments shows the counter as 2 and, through
                    // bindSeeAllCommentButton, hides the see-all button because 2 is below 3. An
                    // empty list clears the counter text.
                    if (adapter.comments.isEmpty()) {
                        tvCommentsCounter.text = null
                    } else {
                        tvCommentsCounter.text = adapter.comments.size.toString()
                    }
                    bindSeeAllCommentButton(adapter.comments.size)
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    error_view.visible()
                    error_view.bindThrowable(resource.throwable)
                    appbar.gone()
                    nestedScrollView.gone()
                    scrimInsetsFrameLayout.gone()
                }
            }
        })
    }

    @SuppressLint("MissingPermission")
    fun updateEventDetails() {
        event?.let { event ->
            (childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync(this)

            tvEventTitle.text = event.name?.trim()
            updateEventPicture(event)
            updateJoinButton(event)
            updateDescription(event)
            updateHost()
            event.details?.let {
                updateDetails(it)
            }

            // Sport locations show no price or highlights; instead they load comments. Events show
            // a price and list their highlights.
            if (event.isSportLocation) {
                rlEventDetailsPriceLabel.gone()
                tvEventDetailsPriceLabel.gone()

                tvEventDetailsHighlights.gone()
                rvEventHighlights.gone()

                updateComments()
                bSeeAllComments.onClick(handler = launchComments(event, this))
            } else {
                updatePrice(event)

                event.details?.let { updateHighlights(it) }
            }
        }
    }

    private fun updateDetails(details: Array<EventDetail>) {
        val eventDetails = getDetails(details)
        if (eventDetails.isEmpty()) {
            rvEventDetails.gone()
        } else {
            // The spacing decoration is added only once, since repeated rebinds would otherwise
            // stack extra space. A fresh adapter and layout manager are set on each call.
            if (rvEventDetails.itemDecorationCount == 0) {
                rvEventDetails.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.event_details_list_spacing)))
            }
            rvEventDetails.layoutManager = LinearLayoutManager(context)
            rvEventDetails.adapter = EventDetailsAdapter(eventDetails)
        }
    }

    /**
     * Entries of type 1 go to the highlights list for ordinary events and are kept here only for
     * sport locations. A subtitle of exactly "false" drops the entry. A subtitle of "true" keeps
     * it with the subtitle cleared in place, so a later call keeps it because the subtitle is then
     * null.
     */
    private fun getDetails(details: Array<EventDetail>): ArrayList<EventDetail> {
        val eventDetails = ArrayList<EventDetail>()
        details.forEach {
            // Example for a normal event: types 1, 2 with "true", 3 with "false" and 4 with
            // "Parking" leave type 2 (without subtitle) and type 4.
            if (!(it.eventDetailTypeId == 1 && event?.isSportLocation != true)) {
                if (it.subtitle == "true") {
                    it.subtitle = null
                    eventDetails.add(it)
                } else if (it.subtitle != "false") {
                    eventDetails.add(it)
                }
            }
        }

        return eventDetails
    }

    private fun updateHighlights(details: Array<EventDetail>) {
        val highlignts = getHighlights(details)
        if (highlignts.isEmpty()) {
            tvEventDetailsHighlights.gone()
            rvEventHighlights.gone()
        } else {
            if (rvEventHighlights.itemDecorationCount == 0) {
                rvEventHighlights.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.event_details_list_spacing)))
            }
            rvEventHighlights.layoutManager = LinearLayoutManager(context)
            rvEventHighlights.adapter = EventDetailsHighlightsAdapter(highlignts)
        }
    }

    /**
     * Collects only the type 1 entries and leaves their subtitles untouched.
     */
    private fun getHighlights(details: Array<EventDetail>): ArrayList<EventDetail> {
        val eventDetails = ArrayList<EventDetail>()
        details.forEach {
            if (it.eventDetailTypeId == 1) {
                eventDetails.add(it)
            }
        }
        return eventDetails
    }

    /**
     * A bought ticket means the event is sold in the app and the user's status is JOINED. This
     * drives the refund menu item and the ticket label on the button.
     */
    private fun hasUserBoughtTicket(event: Event) =
        event.isForSaleViaApp && event.participationStatus == ParticipationStatus.JOINED

    private fun updateDescription(event: Event) {
        if (event.description.isNullOrEmpty()) {
            tvDescription.text = getString(R.string.event_details_description_no_info)
        } else {
            tvDescription.text = event.description
        }
    }

    private fun updatePrice(event: Event) {
        // The price reads as the event's readable price followed by its currency symbol.
        tvEventDetailsPrice.text = "${event.readablePrice} ${event.currency?.symbol}"
    }

    /**
     * Builds a Maps directions URL with the destination as "lat,lng". ACTION_VIEW hands it to
     * whatever app handles the URL. A null position leaves both coordinates empty.
     */
    internal fun openNavigation(latLng: LatLng?) {
        val lat = latLng?.latitude ?: ""
        val lng = latLng?.longitude ?: ""
        val navigationIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${lat},${lng}")
        )
        startActivity(navigationIntent)
    }


    private fun updateEventPicture(event: Event) {
        // Without a URL, nothing loads and the progress indicator stays hidden.
        if (!TextUtils.isEmpty(event.eventPictureUrl)) {
            progress.visible()
            // Tying the request to the activity lets Glide stop it when the activity is destroyed.
            Glide.with(activity!!)
                .load(event.eventPictureUrl)
                .listener(object : RequestListener<Drawable> {
                    // The views are accessed with safe calls because the callback can arrive after
                    // the view is gone. Returning false lets Glide go on updating the target as
                    // usual.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        progress?.gone()
                        ivEmptyPhoto?.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        progress?.gone()
                        ivEmptyPhoto?.visibility = View.GONE
                        return false
                    }
                })
                .into(iv_main_background)
        }
    }

    private fun updateHost() {
        // host is captured when this method runs. Later clicks act on the followStatus seen at
        // that moment, so the button changes only after the event is rebound.
        val host = event?.hostedBy
        if (host?.profileSmallPictureUrl != null) {
            ivHostAvatar.setImageUrl(host.profileSmallPictureUrl!!, R.drawable.photo_register)
        } else {
            ivHostAvatar.setImageResource(R.drawable.photo_register)
        }
        tvHostName.text = host?.getName()

        vHost.setOnClickListener {
            // Opens the host's profile only when a host id is present.
            if (!host?.userId.isNullOrEmpty()) {
                openProfile(host?.userId!!)
            }
        }

        // The host cannot follow themselves. Statuses other than the three handled ones also hide
        // the button.
        if (isMineEvent()) {
            bFollow.gone()
        } else {
            when (host?.followStatus) {
                FollowStatus.FOLLOWED -> {
                    bFollow.setBackgroundResource(R.drawable.button_accent_disabled)
                    bFollow.text = getString(R.string.profile_unfollow)
                }
                FollowStatus.FOLLOW_REQUEST_SENT -> {
                    bFollow.setBackgroundResource(R.drawable.button_accent_disabled)
                    bFollow.text = getString(R.string.profile_follow_request_sent)
                }
                FollowStatus.UNFOLLOWED -> {
                    bFollow.setBackgroundResource(R.drawable.button_accent_enabled)
                    bFollow.text = getString(R.string.profile_follow)
                }
                else -> bFollow.gone()
            }

            bFollow.onClick {
                if (!host?.userId.isNullOrEmpty()) {
                    if (event?.id == null || event?.id != 0) {

                        // FOLLOWED leads to an unfollow and UNFOLLOWED to a follow. A pending
                        // request does nothing on tap. Both calls pass the event id as Long.
                        when (host?.followStatus) {
                            FollowStatus.FOLLOWED -> {
                                if (!host?.userId.isNullOrEmpty()) {
                                    viewModel.unfollowUser(
                                        host?.userId!!,
                                        event?.id?.toLong()!!
                                    )
                                }
                            }

                            FollowStatus.UNFOLLOWED -> {
                                if (!host?.userId.isNullOrEmpty()) {
                                    viewModel.followUser(
                                        host?.userId!!,
                                        event?.id?.toLong()!!
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets bAction's text, background and enabled state for the current event, then copies them to
     * the floating button. On the host's own non-sport event the button keeps its previous state.
     */
    private fun updateJoinButton(event: Event) {
        if (event.isSportLocation) {
            // Sport locations always get this fixed share label with the enabled style, whatever
            // the user's status.
            bAction.text = "Teilen mit Freunden"
            bAction.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_accent_enabled) }
        } else {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            if (event.hostedBy?.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
                // own event: the action button is left unchanged
            } else {
                // not my event
                bAction.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_accent_disabled) }

                // An event that has already started still offers the ticket to buyers. For
                // everyone else the button becomes inactive.
                if (event.startDate != null && event.startDate!!.before(currentTime)) {
                    if (hasUserBoughtTicket(event)) {
                        bAction.text = getString(R.string.payment_view_ticket)
                    } else {
                        bAction.text = getString(R.string.event_participants_already_started)
                        bAction.isEnabled = false
                        bAction.isClickable = false
                    }
                } else {
                    // dates valid for interacting with event
                    if (event.maxParticipants == event.participants?.size) {
                        if (event.participationStatus == ParticipationStatus.JOINED) {
                            if (event.isForSaleViaApp) {
                                bAction.text = getString(R.string.payment_view_ticket)
                            } else {
                                bAction.text = getString(R.string.global_leave)
                            }
                        } else {
                            // event is full, clicking button does nothing
                            bAction.text = getString(R.string.event_participants_limit_reached)
                            bAction.isEnabled = false
                            bAction.isClickable = false
                        }
                    } else {
                        when (event.participationStatus) {
                            ParticipationStatus.JOINED -> {
                                if (event.isForSaleViaApp) {
                                    bAction.text = getString(R.string.payment_view_ticket)
                                } else {
                                    bAction.text = getString(R.string.global_leave)
                                }
                            }

                            // A pending join request disables the button until the status changes.
                            ParticipationStatus.REQUESTED -> {
                                // request sent, button disabled
                                bAction.text = getString(R.string.event_pending_request)
                                bAction.isEnabled = false
                            }

                            else -> {
                                // user can join the event
                                bAction.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_accent_enabled) }
                                // Joinable users see a buy label for events sold in the app and a
                                // join label otherwise. This matches the click handling in
                                // configViewListeners.
                                if (event.isForSaleViaApp) {
                                    bAction.text = getString(R.string.payment_buy)
                                } else {
                                    bAction.text = getString(R.string.global_join)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The floating button mirrors bAction, so both always show the same state.
        bFloatingAction.text = bAction.text
        bFloatingAction.isEnabled = bAction.isEnabled
        bFloatingAction.isClickable = bAction.isClickable
        bFloatingAction.background = bAction.background
    }

    private fun openEventEdit() {
        // The event and location go to the edit screen. The edited event is read back in
        // onActivityResult under REQUEST_EDIT_EVENT.
        activity?.startActivityForResult<EventEditActivity>(
            REQUEST_EDIT_EVENT,
            EventEditActivity.EXTRA_EVENT to event,
            EventEditActivity.EXTRA_LOCATION to location
        )
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.activity_open_exit)
    }

    private fun openProfile(userId: String) {
        activity?.startActivity(ProfileActivity.newIntent(requireContext(), userId))
    }

    internal fun updateComments() {
        // Shows the comments section and loads its comments. Results arrive through
        // CommentViewModelObserver.
        if (event != null) {
            vCommentsDivider.visible()
            vComments.visible()
            viewModel.getComments(event?.id?.toLong()!!)
        }
    }

    internal fun bindSeeAllCommentButton(commentsCount: Int) {
        // The see-all button appears from three comments on. The add-comment button's end margin
        // is cleared when see-all is shown and restored otherwise. Both changes are posted so the
        // button already has its LinearLayout params.
        if (commentsCount >= 3) {
            bSeeAllComments.visible()
            bAddComments.post {
                val params = bAddComments.layoutParams as LinearLayout.LayoutParams
                params.marginEnd = 0
                bAddComments.layoutParams = params
            }
        } else {
            bSeeAllComments.gone()
            bAddComments.post {
                val params = bAddComments.layoutParams as LinearLayout.LayoutParams
                params.marginEnd = resources.getDimension(R.dimen.common_sides_margin).toInt()
                bAddComments.layoutParams = params
            }
        }
    }

    /**
     * Opens a bottom sheet with edit and remove actions. Either action is hidden when the user
     * lacks the right for it.
     */
    private fun showEditCommentDialog(comment: Comment?, position: Int) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_edit_comment, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

        bottomSheetDialog.setOnCancelListener { }

        val userProfile = Prefs.getString(PrefKeys.USER_ID, "")
        // edit the comment, if the comment was from the current user
        if (comment?.from?.userId == userProfile) {
            view.findViewById<LinearLayout>(R.id.vEdit).setOnClickListener {
                bottomSheetDialog.dismiss()
                startAddCommentActivity(REQUEST_ADD_COMMENT, ACTION_EDIT_COMMENT, comment)
            }
        } else {
            view.findViewById<LinearLayout>(R.id.vEdit).gone()
        }

        // remove the comment, if the comment was from the current user OR the current user is the owner of the event
        if (Prefs.getString(PrefKeys.USER_ID, "") == comment?.from?.userId ||
            event?.hostedBy?.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
            view.findViewById<LinearLayout>(R.id.vRemove).setOnClickListener(EditCommentClickListener(this, bottomSheetDialog, comment, position))
        } else {
            view.findViewById<LinearLayout>(R.id.vRemove).gone()
        }
    }

    override fun onUserAvatarClick(uuid: String) {
        context?.let {
            startActivity(ProfileActivity.newIntent(it, uuid))
        }
    }

    /**
     * The sheet opens only for the comment's author or the event's host. For example, a guest
     * tapping another guest's comment gets nothing.
     */
    override fun onClick(position: Int) {
        val comment = adapter.getItem(position)
        val userProfile = Prefs.getString(PrefKeys.USER_ID, "")
        if (comment.from?.userId == userProfile || event?.hostedBy?.userId == userProfile) {
            showEditCommentDialog(comment, position)
        }
    }

    /**
     * Returns true for every item, so each click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_edit -> openEventEdit()
            R.id.menu_delete -> {
                MaterialDialog.Builder(requireContext())
                    .content(R.string.event_delete_message)
                    .positiveText(R.string.global_yes)
                    .negativeText(R.string.global_no)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // Deletion runs only after confirmation. Its result arrives through
                        // EventDetailsDeleteObserver.
                        viewModel.deleteEvent(event)
                    }
                    .build()
                    .show()
            }
            // The report mail's subject is the report subject text followed directly by the event
            // id.
            R.id.menu_report -> requireActivity().email(getString(R.string.global_sprt_email), "${getString(R.string.event_details_report_mail_subject)}${event?.id}")
            // Refund first loads the ticket by event id, and TicketObserver handles the result.
            R.id.menu_refund -> event?.let {
                if (it.id != null) {
                    viewModel.getTicket(it.id!!)
                }
            }
            // Sharing uses the same participant-limit check and invite screen as the
            // sport-location button.
            R.id.menu_share -> {
                event?.let {
                    Events.clickInvitePeople()
                    val maxParticipants = it.maxParticipants
                    val currentParticipants = it.participants?.size

                    if (maxParticipants == currentParticipants) {
                        showParticipantsLimitReachedDialog()
                    } else {
                        activity?.startActivity<EventParticipantsInviteActivity>(
                            EXTRA_EVENT to event)
                    }
                }
            }
            R.id.menu_calendar -> {
                event?.let {
                    // addToCalendar receives a callback that shows a confirmation dialog with the
                    // event's name.
                    it.addToCalendar(
                        requireActivity(),
                        {
                            MaterialDialog.Builder(requireActivity())
                                .title(getString(R.string.event_details_add_to_calendar))
                                .content(getString(R.string.event_details_calendar_message, event?.name))
                                .positiveText(R.string.global_ok)
                                .show()
                        }
                    )
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a comment is added or edited, the comments are reloaded.
        if (requestCode == REQUEST_ADD_COMMENT && resultCode == Activity.RESULT_OK) {
            updateComments()
        }

        // The edit screen returns the changed event, which replaces the current one and is
        // rebound. A broadcast with the new event lets other screens refresh.
        if (requestCode == REQUEST_EDIT_EVENT && resultCode == Activity.RESULT_OK && data != null) {
            event = data.getParcelableExtra(EventEditFragment.EXTRA_EVENT)
            updateEvent()

            val intent = Intent("action-event-changed")
            intent.putExtra("extra-event-changed", event as Parcelable)
            activity?.sendBroadcast(intent)
        }

        // The onboarding screen signals one follow-up through its extras: open profile editing
        // with the loaded profile, reload the profile, or leave this screen.
        if (requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("extra_open_profile")) {
                requireActivity().startActivity<ProfileEditActivity>(
                    ProfileEditActivity.EXTRA_PROFILE to profile as Serializable
                )
            } else if (data != null && data.hasExtra("extra_update_profile")) {
                getUserInfo()
            } else if (data != null && data.hasExtra("extra_exit_source_screen")) {
                activity?.onBackPressed()
            }
        }

        // 55: result of the payment screens
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            llPayment.findViewById<ImageView>(R.id.ivClosePaymentMethod).callOnClick()
            event?.id?.let {
                viewModel.getEvent(it.toLong())
                showSuccessAnimation {
                    requireActivity().startActivity<TicketsActivity>("event_id" to it)
                }
            }
        }
    }

    /**
     * Binds the four payment rows to their activities and payment types. It then asks the Google
     * Pay client, in the production environment, whether card payment is possible.
     */
    private fun configurePaymentOptions() {
        llPayment.vPaymentMethodSofort.onClick {
            startPayment<SourcePaymentActivity>(PaymentSummaryActivity.Companion.PaymentType.SOFORT)
        }
        llPayment.vPaymentMethodSofort.ivPaymentMethodPicture.setImageResource(R.drawable.im_sofort)
        llPayment.vPaymentMethodSofort.tvPaymentMethodText.text = getString(R.string.payment_options_sofort)

        llPayment.vPaymentMethodVisa.onClick {
            startPayment<CreditCardActivity>(PaymentSummaryActivity.Companion.PaymentType.VISA)
        }
        llPayment.vPaymentMethodVisa.ivPaymentMethodPicture.setImageResource(R.drawable.im_visa)
        llPayment.vPaymentMethodVisa.tvPaymentMethodText.text = getString(R.string.payment_options_visa)

        llPayment.vPaymentMethodMasterCard.onClick {
            startPayment<CreditCardActivity>(PaymentSummaryActivity.Companion.PaymentType.MASTERCARD)
        }
        llPayment.vPaymentMethodMasterCard.ivPaymentMethodPicture.setImageResource(R.drawable.im_mastercard)
        llPayment.vPaymentMethodMasterCard.tvPaymentMethodText.text = getString(R.string.payment_options_mastercard)

        llPayment.vPaymentMethodGooglePay.onClick {
            startPayment<PaymentSummaryActivity>(PaymentSummaryActivity.Companion.PaymentType.GOOGLE_PAY)
        }
        llPayment.vPaymentMethodGooglePay.ivPaymentMethodPicture.setImageResource(R.drawable.im_google_pay)
        llPayment.vPaymentMethodGooglePay.tvPaymentMethodText.text = getString(R.string.payment_options_google_pay)

        llPayment.ivClosePaymentMethod.onClick {
            slideDownPaymentOptions()
        }

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        paymentsClient = Wallet.getPaymentsClient(requireActivity(), walletOptions)

        val isReadyToPayRequest = IsReadyToPayRequest.newBuilder()
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD).build()

        val task: Task<Boolean> = paymentsClient.isReadyToPay(isReadyToPayRequest)
        // The Google Pay row is shown only when isReadyToPay answers true and hidden when it
        // answers false. An ApiException is logged to Crashlytics and leaves the row as it is.
        // llPayment is accessed with a safe call because the answer can arrive after the view is
        // gone.
        task.addOnCompleteListener { t ->
            try {
                val result = t.getResult(ApiException::class.java)
                result?.let {
                    if (it) {
                        llPayment?.findViewById<View>(R.id.vPaymentMethodGooglePay)?.visible()
                    } else {
                        llPayment?.findViewById<View>(R.id.vPaymentMethodGooglePay)?.gone()
                    }
                }
            } catch (exception: ApiException) {
                Crashlytics.logException(exception)
            }
        }
    }

    /**
     * reified lets T name the activity to start. The request code 55 and the "event" and
     * "payment_method_type" extras are what onActivityResult and the payment screens use. Nothing
     * happens while event is null.
     */
    private inline fun <reified T : BaseActivity> startPayment(paymentType: PaymentSummaryActivity.Companion.PaymentType) {
        event?.let {
            with(requireActivity()) {
                startActivityForResult<T>(
                    55, "event" to it, "payment_method_type" to paymentType)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        // All gestures and map controls are off, so the embedded map acts as a static preview.
        with (this.googleMap) {
            uiSettings?.isCompassEnabled = false
            uiSettings?.isMapToolbarEnabled = false
            uiSettings?.isMyLocationButtonEnabled = false
            uiSettings?.setAllGesturesEnabled(false)

            // A tap on the map or on the marker opens the full-screen map in preview mode. The
            // sport passed is event.sport, or the first of event.sports when that is null.
            setOnMapClickListener {
                val sport = if (event?.sport != null) event?.sport else event?.sports?.getOrNull(0)
                startActivity(activity?.intentFor<MapFullscreenActivity>(
                    MapFullscreenActivity.EXTRA_EVENT to event as Parcelable,
                    MapFullscreenActivity.EXTRA_EVENT_LOCATION to event?.location as Parcelable,
                    MapFullscreenActivity.EXTRA_SPORT to sport as? Parcelable,
                    MapFullscreenActivity.EXTRA_PREVIEW_MODE to true
                ))
            }

            setOnMarkerClickListener {
                val sport = if (event?.sport != null) event?.sport else event?.sports?.getOrNull(0)
                startActivity(activity?.intentFor<MapFullscreenActivity>(
                    MapFullscreenActivity.EXTRA_EVENT to event as Parcelable,
                    MapFullscreenActivity.EXTRA_EVENT_LOCATION to event?.location as Parcelable,
                    MapFullscreenActivity.EXTRA_SPORT to sport as? Parcelable,
                    MapFullscreenActivity.EXTRA_PREVIEW_MODE to true
                ))
                // Returning true consumes the marker click, so the map's default marker handling
                // does not run.
                true
            }
        }

        PermissionUtil.ensurePermission(requireActivity(), Callable {
            this.googleMap.isMyLocationEnabled = false
        }, null,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )

        // The pin can be placed only once the map exists, so the location is bound here and not in
        // updateEventDetails.
        event?.let { updateLocation(it) }
    }

    private fun updateLocation(event: Event) {
        val eventLocation = event.location

        // Nothing is bound when the event has no location.
        eventLocation?.let { location ->
            tvLocation.text = location.locationName

            showPin(location)

            vMeetingPoint.onClick {
                openNavigation(location.toLatLng())
            }
        }
    }

    private fun showPin(location: ApiLocation) {
        // Sport locations put a sport icon in the pin only when they list exactly one sport.
        // Events use their single sport field.
        val eventSport = if (event?.isSportLocation == true) {
            if (event?.sports?.size == 1) event?.sports?.get(0) else null
        } else {
            event?.sport
        }

        MapUtil(requireContext()).generatePinBitmap(
            ContextCompat.getColor(requireContext(), R.color.colorLightDisabled),
            ContextCompat.getColor(requireContext(), R.color.colorLightAccent),
            Color.WHITE,
            eventSport,
            object : MapUtil.BitmapCallback() {
                // Of the two generated bitmaps, only the selected-style one is used for the pin.
                override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                    createAndAddPin(location, bitmapSelected)
                }
            }
        )
    }

    private fun createAndAddPin(location: ApiLocation, bitmapSelected: Bitmap) {
        // The anchor puts the map coordinate one pixel-unit from the left and two above the bottom
        // of the bitmap. For a 120x160 px bitmap where 1.px is 3, that gives (0.025, 0.9625).
        location.toLatLng()?.let { markerPosition ->
            val pin = MarkerOptions()
                .position(markerPosition)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapSelected))
                .flat(false)
                .zIndex(1.0f)
                .anchor(1.px.toFloat() / bitmapSelected.width, (bitmapSelected.height - 2.px).toFloat() / bitmapSelected.height)

            // Clearing first keeps a single marker when onMapReady runs again after a rebind. The
            // camera then jumps to the pin at zoom 14.
            googleMap.clear()
            googleMap.addMarker(pin)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 14f))
        }
    }

    /**
     * Adds the given space below every item except the last. With three items, positions 0 and 1
     * get the gap and position 2 gets none. The adapter must be set before layout, and both
     * callers set it.
     */
    class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                outRect.bottom = verticalSpaceHeight
            }
        }
    }
}
