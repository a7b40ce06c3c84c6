/*
 * Runs a paged event creation flow. A ViewPager holds a blank page followed by five step
 * fragments, and the public set methods copy each step's input into the shared newEvent and enable
 * or disable the next button. The next button moves forward one page at a time. On the last page
 * it passes newEvent to the view model, whose sendEventData LiveData then shows progress, shows an
 * error dialog with retry, or finishes with the created event as the result. newEvent is a
 * lateinit created in onCreate, so the set methods must not run before it. Page changes and
 * cancellation are sent to analytics with the step name and the seconds elapsed.
 */
package com.jalvito.sprt.ui.events.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.ServerErrorUtil
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryFragment
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsFragment
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivity
import com.jalvito.sprt.ui.events.add.location.EventAddLocationFragment
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivity
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesFragment
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleFragment
import com.jalvito.sprt.ui.model.EventType
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.Level
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import java.io.IOException
import java.util.Calendar
import java.util.Currency
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_event_add.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventAddActivity : BaseActivity() {

    companion object {
        /**
         * Result code set by onStepBack on every toolbar back tap; only the value set last before
         * finishing reaches the caller.
         */
        val RESULT_BACK: Int = -2
        val EXTRA_EVENT = "extra-event"
    }

    /**
     * Single mutable event shared by every step; the set methods write into it and saveEvent sends
     * it as is.
     */
    lateinit var newEvent: Event
    var adapter: FragmentStatePagerAdapter? = null

    private lateinit var viewModel: EventAddViewModel

    /**
     * Request code for the location search screen, matched in onActivityResult.
     */
    val REQUEST_EDIT_LOCATION = 3025

    /**
     * The step fragments are created once and kept in fields so the adapter hands the pager these
     * same instances, and the activity can push values into them directly.
     */
    var eventAddCategoryFragment: EventAddCategoryFragment = EventAddCategoryFragment()
    var eventAddScheduleFragment: EventAddScheduleFragment = EventAddScheduleFragment()
    var eventAddLocationFragment: EventAddLocationFragment = EventAddLocationFragment()
    var eventAddRulesFragment: EventAddRulesFragment = EventAddRulesFragment()
    var eventAddDetailsFragment: EventAddDetailsFragment = EventAddDetailsFragment()

    /**
     * Start of the creation timer in milliseconds; onCreate may replace it with a value from the
     * launching intent.
     */
    private var processTime = System.currentTimeMillis()

    override fun layoutId(): Int = R.layout.activity_event_add

    /**
     * Maps the pager position to the analytics name of a step; the blank page and any out-of-range
     * position give an empty name.
     */
    private val currentScreenName: String
        get() {
            val currentItem = vpSteps.currentItem
            return when (currentItem) {
                0 -> ""
                1 -> "category"
                2 -> "date"
                3 -> "location"
                4 -> "settings"
                5 -> "details"
                else -> ""
            }
        }

    /**
     * Whole seconds since processTime, truncated by integer division: 90,500 ms elapsed gives 90.
     */
    private val timeSinceCreationStarts: Int
        get() = ((System.currentTimeMillis() - processTime) / 1000L).toInt()

    /**
     * Page 0 is the blank page, so stepping back stops at page 1; from page 1 it leaves through
     * super.onBackPressed, which skips the confirmation dialog shown by onBackPressed.
     */
    fun onStepBack() {
        setResult(RESULT_BACK)
        if (vpSteps.currentItem > 1) {
            vpSteps.setCurrentItem(vpSteps.currentItem - 1, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The system back button always asks before discarding the event; only a positive answer logs
     * the cancellation, sets RESULT_CANCELED and finishes.
     */
    override fun onBackPressed() {
        MaterialDialog.Builder(this)
                .title(R.string.event_cancel_event_creation)
                .content(R.string.event_add_close)
                .positiveText(R.string.global_yes)
                .negativeText(R.string.global_no)
                .positiveColor(resources.getColor(R.color.colorAccent))
                .negativeColor(resources.getColor(R.color.colorAccent))
                .onPositive { dialog, _ ->
                    notifyCancelEvent()
                    dialog.dismiss()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                .onNegative { dialog, _ -> dialog.dismiss() }
                .build()
                .show()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered immediately so that results from saveEvent are never missed
        // while the activity is alive.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventAddViewModel::class.java)
        registerViewModelObserver()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The toolbar's up arrow goes back one step rather than closing the flow.
        toolbar.setNavigationOnClickListener({ onStepBack() })
        val name = intent.getStringExtra("extra-event-name")
        supportActionBar?.title = name
        // Lets the caller keep the timer running from an earlier screen; without the extra the
        // field's construction time stays.
        processTime = intent.getLongExtra("extra-process-time", processTime)
        // A fresh Event is seeded into every fragment, so each step starts from the Event
        // defaults, with fallbacks where a field is null: price -1.0, EUR currency, Level.ALL, 0
        // participants, no join request and Gender.UNKNOWN.
        newEvent = Event()
        newEvent.name = name
        eventAddCategoryFragment.setCategory(newEvent.sport)
        eventAddScheduleFragment.setSchedule(newEvent.startDate, newEvent.endDate)
        eventAddLocationFragment.setLocation(newEvent.location)
        val isCommercial = newEvent.type == EventType.COMMERCIAL
        val price: Double = newEvent.price ?: -1.0
        val currency: Currency = newEvent.currency ?: Currency.getInstance("EUR")
        val level = newEvent.level ?: Level.ALL
        val minParticipants = newEvent.minParticipants ?: 0
        val maxParticipants = newEvent.maxParticipants ?: 0
        val isPublic = newEvent.isPublic
        val requestToJoin = newEvent.requestToJoin ?: false
        val gender = newEvent.gender ?: Gender.UNKNOWN
        eventAddRulesFragment.setRules(isCommercial, price, currency, level, minParticipants, maxParticipants, isPublic, requestToJoin, gender)
        eventAddDetailsFragment.setDetails(newEvent.eventPictureUrl, newEvent.description, newEvent.membership)
        // Fades the toolbar as the app bar collapses: offset -100 with a scroll range of 200 gives
        // alpha 0.5.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alpha = 1f - Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat())
            // A zero scroll range would divide by zero and give NaN, so the toolbar is forced
            // fully opaque instead.
            if (appBarLayout.totalScrollRange == 0) {
                alpha = 1f
            }
            if (!alpha.isNaN()) {
                toolbar.alpha = alpha
            }
        })
        vpSteps.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The page has already changed here, so currentScreenName reports the page just
                // selected.
                notifyScreenVisitedEvent()

                changeStepName(vpSteps?.adapter?.getPageTitle(position).toString())
                appBarLayout.setExpanded(true, true)
                val item = adapter?.getItem(position)
                // The place search bar is shown only on the location step.
                if (item is EventAddLocationFragment) {
                    flFindPlace.visible()
                } else {
                    flFindPlace.gone()
                }
                // The schedule step keeps the toolbar pinned and the app bar collapsed; every
                // other step restores scrolling.
                if (adapter?.getItem(position) is EventAddScheduleFragment) {
                    setExpandEnabled(false)
                } else {
                    setExpandEnabled(true)
                }
                // The button label switches to the last-step text only on the details page.
                if (adapter?.getItem(position) is EventAddDetailsFragment) {
                    btnNextStep.text = resources.getString(R.string.event_add_last_step)
                } else {
                    btnNextStep.text = resources.getString(R.string.event_add_next_step)
                }
            }
        })


        adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // Position 0 is a blank filler page that the flow never returns to, so the
                    // visible steps occupy positions 1 to 5.
                    0 -> EmptyFragment()
                    1 -> eventAddCategoryFragment
                    2 -> eventAddScheduleFragment
                    3 -> eventAddLocationFragment
                    4 -> eventAddRulesFragment
                    5 -> eventAddDetailsFragment
                    else -> EventAddCategoryFragment()
                }
            }

            override fun getCount(): Int {
                // Six pages: the filler plus five steps. The next-button logic treats the last of
                // these as the final step.
                return 6
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> ""
                    1 -> resources.getString(R.string.event_add_choose_category)
                    2 -> resources.getString(R.string.event_add_choose_schedule)
                    3 -> resources.getString(R.string.event_add_choose_address)
                    4 -> resources.getString(R.string.event_add_choose_rules)
                    5 -> resources.getString(R.string.event_add_choose_details)
                    else -> ""
                }
            }
        }
        vpSteps.adapter = adapter

        // The stepper indicator follows the pager's pages and position.
        stepperIndicator.setViewPager(vpSteps)

        // Starts on the first real step and skips the filler page.
        vpSteps.currentItem = 1
        RxView.clicks(btnNextStep)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    it
                            .also { hideKeyboard() }
                            .run {

                                val adapterPosition = if (adapter != null) adapter?.getItem(vpSteps.currentItem) else null
                                // Blocks leaving the schedule step while the start is in the past;
                                // a null start date counts as time 0 and is also rejected.
                                if (adapterPosition is EventAddScheduleFragment && (newEvent.startDate?.time ?: 0L) < System.currentTimeMillis()) {
                                    ServerErrorUtil.showDialog(this@EventAddActivity, listOf(getString(R.string.error_event_date)))
                                    return@subscribe
                                }

                                val count = vpSteps.adapter?.count ?: 0
                                // With 6 pages, positions 1 to 4 advance. At position 5, 5 + 1 < 6
                                // is false, so the save path runs.
                                if (vpSteps.currentItem + 1 < count) {
                                    vpSteps.setCurrentItem(vpSteps.currentItem + 1, true)
                                } else {
                                    // Saving requires an event picture; without one, the details
                                    // fragment is told to show its photo error and nothing is
                                    // sent.
                                    if (TextUtils.isEmpty(newEvent.eventPictureUrl)) {
                                        eventAddDetailsFragment.setPhotoError(true)
                                    } else {
                                        eventAddDetailsFragment.setPhotoError(false)
                                        saveEvent()
                                    }
                                }
                            }
                })

        btFindPlace.onClick {
            openFindLocationIntent()
        }
    }

    fun openFindLocationIntent() {
        // Opens the location search with the current query text prefilled; the result returns in
        // onActivityResult under REQUEST_EDIT_LOCATION.
        startActivityForResult(intentFor<EventAddLocationEditActivity>(EventAddLocationEditActivity.EXTRA_QUERY to svFindPlace.query.toString()), REQUEST_EDIT_LOCATION)
    }

    /**
     * Cross-fades the step title: it fades out for 250 ms, the text is swapped when that ends, and
     * then it fades back in for 250 ms.
     */
    fun changeStepName(stepName: String) {
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 250
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                tvStepName.text = stepName
                val anim = AlphaAnimation(0.0f, 1.0f)
                anim.duration = 250
                tvStepName.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        tvStepName.startAnimation(anim)
    }

    /**
     * Collapses the app bar without animation when disabling, and clears the scroll flags so the
     * toolbar can no longer scroll away.
     */
    private fun setExpandEnabled(enable: Boolean) {
        appBarLayout.setExpanded(enable, false)
        appBarLayout.isActivated = enable
        val toolbarParams = toolbar.layoutParams as AppBarLayout.LayoutParams

        if (enable) {
            toolbarParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            toolbarParams.scrollFlags = 0
        }

        // The flags take effect only once the modified params are assigned back to the toolbar.
        toolbar.layoutParams = toolbarParams
    }

    fun setExpandedAppBar(expand: Boolean, animate: Boolean) {
        appBarLayout.setExpanded(expand, animate)
    }

    /**
     * Also gives the category to the location fragment; the next button stays disabled until a
     * category is chosen.
     */
    fun setEventCategory(category: Sport?) {
        newEvent.sport = category
        eventAddLocationFragment.category = category
        btnNextStep.setEnabledWithAlpha(category != null)
    }

    /**
     * Date and time arrive separately and are merged. The start and end take the year, month and
     * day from the date arguments and the hour and minute from the time arguments. For example, a
     * day at 00:00 with timeFrom 18:30 becomes that day at 18:30. Seconds and milliseconds come
     * from the date value.
     */
    fun setEventSchedule(dateFrom: Calendar?, dateTo: Calendar?, timeFrom: Calendar?, timeTo: Calendar?) {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // If either date is missing, start and end both stay at the current moment, so startDate
        // is the present time rather than null.
        if (dateFrom != null && dateTo != null) {
            start.time = dateFrom.time
            end.time = dateTo.time
            if (timeFrom != null) {
                start.set(Calendar.HOUR_OF_DAY, timeFrom[Calendar.HOUR_OF_DAY])
                start.set(Calendar.MINUTE, timeFrom[Calendar.MINUTE])
            }
            if (timeTo != null) {
                end.set(Calendar.HOUR_OF_DAY, timeTo[Calendar.HOUR_OF_DAY])
                end.set(Calendar.MINUTE, timeTo[Calendar.MINUTE])
            }
        }
        newEvent.startDate = start.time
        // endDate is set only when both the end date and the end time are given; otherwise it is
        // null.
        newEvent.endDate = if (dateTo != null && timeTo != null) end.time else null
        // Moving on requires all four values.
        btnNextStep.setEnabledWithAlpha(dateFrom != null && dateTo != null && timeFrom != null && timeTo != null)
    }

    fun setLocation(location: Location?) {
        newEvent.location = location
        btnNextStep.setEnabledWithAlpha(location != null)
    }

    fun setEventRules(commercialEvent: Boolean, price: Double, skillLevel: Level, minPeople: Int, maxPeople: Int, publicEvent: Boolean, requestToJoinNeeded: Boolean, gender: Gender) {
        newEvent.level = skillLevel
        newEvent.minParticipants = minPeople
        newEvent.maxParticipants = maxPeople
        newEvent.isPublic = publicEvent
        newEvent.type = if (commercialEvent) EventType.COMMERCIAL else EventType.REGULAR
        // Price is kept only for commercial events and is cleared to null for regular ones.
        newEvent.price = if (commercialEvent) price else null
        newEvent.requestToJoin = requestToJoinNeeded
        newEvent.gender = gender

        val isEnabled: Boolean

        // The fallbacks apply only if Event turns a stored value into null; a maximum of -1 is
        // treated as having no upper limit.
        val maxParticipantsInt = newEvent.maxParticipants ?: -1
        val minParticipantsInt = newEvent.minParticipants ?: 1

        // The step is invalid only when min exceeds max and either max is a real limit or min is
        // not positive. For example, min 5 and max 3 disable the button; min 5 and max -1 allow
        // it; min 0 and max -1 disable it.
        isEnabled = !(minParticipantsInt > maxParticipantsInt && (maxParticipantsInt != -1 || minParticipantsInt <= 0))

        btnNextStep.setEnabledWithAlpha(isEnabled)
    }

    fun setEventDetails(photoFileUrl: String?, description: String?, membership: FitnessCenter?) {
        newEvent.eventPictureUrl = photoFileUrl
        newEvent.description = description
        newEvent.membership = membership
        // Details never block the button; the picture requirement is checked only when the button
        // is pressed on the last page.
        btnNextStep.setEnabledWithAlpha(true)
    }

    fun getSportId(): Int? {
        return newEvent.sport?.sportId
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location from the search screen goes to the location fragment, and the button
        // follows whether a location came back.
        if (requestCode == REQUEST_EDIT_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            val query = data.getStringExtra(EventAddLocationEditActivity.EXTRA_QUERY)
            val location = data.getParcelableExtra<Location>(EventAddLocationEditActivity.EXTRA_LOCATION)
            svFindPlace.setQuery(query, false)
            svFindPlace.clearFocus()
            hideKeyboard()
            eventAddLocationFragment.setLocation(location)
            btnNextStep.setEnabledWithAlpha(location != null)
        } else if (requestCode == 3028 && resultCode == Activity.RESULT_OK && data != null) {
            // membership selection result
            if (data.hasExtra(EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED)) {
                val membership = data.getParcelableExtra<FitnessCenter>(EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED)
                eventAddDetailsFragment.setMembership(membership)
            } else if (data.hasExtra(EventAddMembershipActivity.EXTRA_MEMBERSHIP_UNSELECTED)
                    && data.getBooleanExtra(EventAddMembershipActivity.EXTRA_MEMBERSHIP_UNSELECTED, false)) {
                eventAddDetailsFragment.setMembership(null)
            }
        } else if (requestCode == 3029 && resultCode == Activity.RESULT_OK && data != null) {
            // event image selection result
            if (data.hasExtra("extra-image-url-selected")) {
                val imageUrl = data.getStringExtra("extra-image-url-selected")
                eventAddDetailsFragment.setImageUrl(imageUrl)
            } else if (data.hasExtra("extra-image-url-unselected")
                    && data.getBooleanExtra("extra-image-url-unselected", false)) {
                eventAddDetailsFragment.setImageUrl(null)
            }
        }
    }

    internal fun saveEvent() {
        viewModel.addEvent(true, newEvent, processTime)
    }

    private fun registerViewModelObserver() {
        viewModel.sendEventData.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    val intent = Intent()
                    intent.putExtra(EXTRA_EVENT, it.data as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Resource.Error -> {
                    // showServerError handles the error itself when it returns true; otherwise a
                    // generic dialog is shown. An IOException gets the connection message, and any
                    // other error gets the server message.
                    if (!ServerErrorUtil.showServerError(this, it.throwable)) {
                        val message = if (it.throwable is IOException) R.string.global_connection_error else R.string.global_server_error
                        MaterialDialog.Builder(this)
                                .title(R.string.global_error_occured)
                                .content(message)
                                .positiveText(R.string.global_retry)
                                .negativeText(R.string.global_close)
                                .positiveColor(resources.getColor(R.color.colorAccent))
                                .negativeColor(resources.getColor(R.color.colorAccent))
                                .onPositive { dialog, action ->
                                    dialog.dismiss()
                                    // Retry sends the same newEvent again; the observer then
                                    // handles the new result.
                                    saveEvent()
                                }
                                .onNegative { dialog, action ->
                                    dialog.dismiss()
                                }
                                .build()
                                .show()
                    }
                    // The progress indicator is hidden in both error branches, even while the
                    // dialog stays open.
                    hideGlobalProgress()
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    private fun notifyCancelEvent() {
        // Called just before finishing on a confirmed cancel, so it reports the step the user left
        // from.
        Events.cancelAnEventDuringCreate(currentScreenName, timeSinceCreationStarts)
    }

    private fun notifyScreenVisitedEvent() {
        Events.createEventScreenVisited(currentScreenName, timeSinceCreationStarts)
    }
}
