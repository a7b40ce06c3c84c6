/*
 * Loads three home-feed sections (train-with-me profiles, suggested events and blogs) through
 * HomeFeedViewModel and shows each as a horizontal list. LiveData observers registered in onCreate
 * pass every emission to handleSectionResponseData, which records a per-section status, rebinds or
 * hides that section, then recomputes the shared progress and error state. Fetched data is kept in
 * fields, so a recreated view with needRefresh false is redrawn from memory instead of fetched
 * again. An Rx subscription to EventUpdateNotifier patches single events in the suggested list for
 * the fragment's whole lifetime.
 */
package com.jalvito.sprt.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.annotation.IntDef
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.common.EventUpdateNotifier
import com.jalvito.sprt.service.model.Blog
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.events.EventsListAdapter
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment
import com.jalvito.sprt.ui.home.adapters.BlogsHorizontalListAdapter
import com.jalvito.sprt.ui.home.adapters.PublicProfilesHorizontalListAdapter
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivity
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivity
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.notification.NotificationMessagesActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.jalvito.sprt.ui.profile.ProfileFragment
import com.pixplicity.easyprefs.library.Prefs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class HomeFeedFragment : BaseFragment() {

    private lateinit var viewModel: HomeFeedViewModel

    /**
     * Last successful data per section; these outlive the view so that onViewCreated can rebind
     * them without a new request.
     */
    private var suggestedEvents: Array<Event>? = null
    private var trainWithMeProfiles: Array<PublicProfile>? = null
    private var blogs: List<Blog>? = null

    /**
     * AOK click counter that cycles 1 to 5 and drives how often the survey is offered.
     */
    private var aokOpening: Int = 0

    /**
     * One status per section index, all UNKNOWN at first, so the global progress shows until every
     * section has reported.
     */
    private val sectionStatusArray = Array(SECTIONS_COUNT) { UNKNOWN }
    /**
     * True only for a new fragment instance; cleared after the first fetch in onViewCreated.
     */
    private var needRefresh = true
    private var eventInstanceUpdateDisposable: Disposable? = null

    override fun layoutId(): Int = R.layout.fragment_home_feed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needRefresh = true
        // Disposed in onDestroy; results are observed on the main thread because updateEventInList
        // touches the RecyclerView's adapter.
        eventInstanceUpdateDisposable = EventUpdateNotifier.listenEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateEventInList(it)
            }
        // The fragment, not its view, is the lifecycle owner here; viewModel is already set
        // because onAttach runs before onCreate.
        registerTrainWithMeLiveDataObserver()
        registerBlogLiveDataObserver()
        registerSuggestedEventsLiveDataObserver()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFeedViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CardView>(R.id.vHomeFeedNotification).onClick { openNotifications() }
        requireView().findViewById<View>(R.id.viewInviteWin).onClick {
            Events.clickInviteWin()
            requireActivity().startActivity<InviteWinActivity>()
        }
        requireView().findViewById<View>(R.id.viewAok).onClick {
            Events.clickAok()

            // Counter trace from 0: clicks give 1, 2, 3, 4, 5, and the sixth click wraps back to
            // 1.
            if (aokOpening == 5) {
                aokOpening = 1
            } else {
                aokOpening++
            }

            // The survey wins only on a count of 5 and only while AOK_SURVEY is false; otherwise
            // AOK_ONBOARDING chooses between the selector and onboarding.
            if (!Prefs.getBoolean(PrefKeys.AOK_SURVEY, false) && aokOpening % 5 == 0) {
                requireActivity().startActivity<AokStartSurveyActivity>()
            } else if (Prefs.getBoolean(PrefKeys.AOK_ONBOARDING, false)) {
                requireActivity().startActivity<AokSelectorActivity>()
            } else {
                requireActivity().startActivity<AokOnboardingActivity>()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.suggestedEventsTitle).onClick {
            activity?.let {
                if (it is FragmentStack) {
                    it.pushFragment(EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_SUGGESTED_EVENTS))
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.trainWithMeRcView).apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.blogRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            // Cleared because PagerSnapHelper.attachToRecyclerView throws IllegalStateException
            // when an OnFlingListener is already set.
            onFlingListener = null
        }

        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.blogRecyclerView))

        requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            onFlingListener = null
        }

        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView))

        // Restores the pair written by onSaveInstanceState as [scrollX, scrollY].
        savedInstanceState?.getIntArray(EXTRA_SCROLL_POSITION)?.let {
            requireView().findViewById<ScrollView>(R.id.homeScrollView).scrollTo(it[0], it[1])
        }

        requireView().findViewById<CustomErrorView>(R.id.error_view).setAction {
            refresh()
        }
        // A first view requests all three sections; a recreated view rebinds the cached fields and
        // reapplies the statuses kept in sectionStatusArray.
        if (needRefresh) {
            viewModel.getTrainWithMeProfiles()
            viewModel.getBlogs()
            viewModel.getSuggestedEvents()
            needRefresh = false
        } else {
            updateTrainWithMeSection()
            updateBlogsSection()
            updateSuggestedEventsSection()
            handleHomeFeedState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the bell reflects the host's current counter.
        updateNotificationCounter()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventInstanceUpdateDisposable?.dispose()
        // Observers were tied to the fragment lifecycle, so they are removed here together with
        // the Rx subscription.
        viewModel.communitiesLiveData.removeObservers(this)
        viewModel.trainWithMeLiveData.removeObservers(this)
        viewModel.blogsLiveData.removeObservers(this)
        viewModel.inviteWinLiveData.removeObservers(this)
        viewModel.suggestedEventsLiveData.removeObservers(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view can already be gone when state is saved, so the scroll position is only stored
        // while the scroll view exists.
        if (view?.findViewById<ScrollView>(R.id.homeScrollView) != null) {
            val scrollPosition = IntArray(2)
            scrollPosition[0] = requireView().findViewById<ScrollView>(R.id.homeScrollView).scrollX
            scrollPosition[1] = requireView().findViewById<ScrollView>(R.id.homeScrollView).scrollY
            outState.putIntArray(EXTRA_SCROLL_POSITION, scrollPosition)
        }
        super.onSaveInstanceState(outState)
    }

    fun openNotifications() {
        startActivity(Intent(requireActivity(), NotificationMessagesActivity::class.java))
    }

    fun updateNotificationCounter() {
        // Only a MainActivity host is checked; any count above zero selects the active bell icon.
        when (activity) {
            is MainActivity -> {
                if ((activity as MainActivity).notificationCounter > 0) {
                    view?.findViewById<ImageView>(R.id.ivHomeFeedNotification)?.setImageResource(R.drawable.ic_notification_bell_active)
                } else {
                    view?.findViewById<ImageView>(R.id.ivHomeFeedNotification)?.setImageResource(R.drawable.ic_notification_bell)
                }
            }
        }
    }

    /**
     * Run from the error view's action; re-requests the feeds, and any Loading emission sets that
     * section back to UNKNOWN so the progress shows again.
     */
    private fun refresh() {
        viewModel.getTrainWithMeProfiles()
        viewModel.getCommunities()
        viewModel.getBlogs()
        viewModel.getInviteWinPrize()
        viewModel.getSuggestedEvents()
    }


    private fun registerTrainWithMeLiveDataObserver() {
        viewModel.trainWithMeLiveData.observe(this, Observer { handleSectionResponseData(TRAIN_WITH_ME, it) })
    }

    private fun registerSuggestedEventsLiveDataObserver() {
        viewModel.suggestedEventsLiveData.observe(this, Observer { handleSectionResponseData(SUGGESTED_EVENTS, it) })
    }

    private fun registerBlogLiveDataObserver() {
        viewModel.blogsLiveData.observe(this, Observer { handleSectionResponseData(BLOGS, it) })
    }

    /**
     * Maps one Resource emission onto a section: Loading marks it UNKNOWN, Success stores the
     * typed data and rebinds it, Error hides it. The casts depend on the section index, so each
     * index must stay paired with its LiveData type. The global state is recomputed after every
     * emission.
     */
    private fun handleSectionResponseData(@SectionIndex position: Int, resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> sectionStatusArray[position] = UNKNOWN

            is Resource.Success -> {
                sectionStatusArray[position] = SUCCESS
                when (position) {
                    TRAIN_WITH_ME -> {
                        trainWithMeProfiles = (resource.data as PublicProfilesResponse).profiles
                        updateTrainWithMeSection()
                    }
                    SUGGESTED_EVENTS -> {
                        suggestedEvents = (resource.data as EventsListResponse).events
                        updateSuggestedEventsSection()
                    }
                    BLOGS -> {
                        // Unchecked cast; the blogs LiveData is expected to carry a List<Blog>.
                        blogs = resource.data as List<Blog>
                        updateBlogsSection()
                    }
                }
            }

            is Resource.Error -> {
                setSectionError(position)
            }

            else -> {}
        }
        handleHomeFeedState()
    }

    /**
     * Also used for empty lists, so a successful but empty response ends up as ERROR and overrides
     * the SUCCESS set just before.
     */
    private fun setSectionError(@SectionIndex position: Int) {
        sectionStatusArray[position] = ERROR
        when (position) {
            TRAIN_WITH_ME -> {
                requireView().findViewById<View>(R.id.viewTrainWithMe).gone()
            }
            SUGGESTED_EVENTS -> {
                requireView().findViewById<View>(R.id.viewSuggestedEvents).gone()
            }
            BLOGS -> {
                requireView().findViewById<View>(R.id.viewBlogs).gone()
            }
        }
    }

    /**
     * Any UNKNOWN section keeps the progress visible and returns from the whole function, since
     * forEach is inline. Otherwise the progress is hidden and the error view is shown only when no
     * section succeeded. Examples: [SUCCESS, UNKNOWN, ERROR] shows progress; [SUCCESS, ERROR,
     * ERROR] hides the error view; [ERROR, ERROR, ERROR] shows it.
     */
    private fun handleHomeFeedState() {
        var hasSuccess = false
        sectionStatusArray.forEach { sectionStatus ->
            when (sectionStatus) {
                UNKNOWN -> {
                    showGlobalProgress()
                    return
                }
                SUCCESS -> {
                    hasSuccess = true
                }
            }
        }

        hideGlobalProgress()
        requireView().findViewById<CustomErrorView>(R.id.error_view).visibility = if (hasSuccess) View.GONE else View.VISIBLE
    }

    private fun updateTrainWithMeSection() {
        // A null or empty array counts as a section error and hides the block.
        if ((trainWithMeProfiles?.size ?: 0) > 0) {
            requireView().findViewById<View>(R.id.viewTrainWithMe).visible()
            requireView().findViewById<RecyclerView>(R.id.trainWithMeRcView)?.adapter =
                PublicProfilesHorizontalListAdapter(trainWithMeProfiles) { openProfile(it) }
        } else {
            setSectionError(TRAIN_WITH_ME)
        }
    }

    /**
     * Only pushes when the host activity implements FragmentStack; other hosts ignore the click.
     */
    private fun openProfile(uuid: String) {
        activity?.let {
            if (it is FragmentStack) {
                it.pushFragment(ProfileFragment.newInstance(uuid, true))
            }
        }
    }

    private fun updateBlogsSection() {
        if ((blogs?.size ?: 0) > 0) {
            blogs?.let {
                requireView().findViewById<RecyclerView>(R.id.blogRecyclerView).adapter = BlogsHorizontalListAdapter(it) {
                    // A null blog or null websiteUrl returns from the click lambda without opening
                    // anything.
                    openBlogInChromeCustomTab(it?.websiteUrl ?: return@BlogsHorizontalListAdapter)
                }
            }
            requireView().findViewById<View>(R.id.viewBlogs).visible()
        } else {
            setSectionError(BLOGS)
        }
    }

    private fun updateSuggestedEventsSection() {
        // The adapter gets a fresh ArrayList built from the array, so updateEventInList has to
        // patch both the cached array and the adapter.
        if ((suggestedEvents?.size ?: 0) > 0) {
            requireView().findViewById<View>(R.id.viewSuggestedEvents).visible()
            suggestedEvents?.let {
                requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView).adapter =
                    EventsListAdapter(object : EventsListAdapter.ItemClickListener {
                        override fun onItemClick(item: Event?) {
                            item?.let {
                                // The numeric eventId is passed as a string to both analytics and
                                // the details screen.
                                Events.clickSuggestedEvent(item.eventId.toString())
                                activity?.let {
                                    if (it is FragmentStack) {
                                        it.pushFragment(EventDetailsFragment.newInstance(item.eventId.toString()))
                                    }
                                }
                            }
                        }
                    }, requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView), EventsSectionFragment.EXTRA_HOME_SUGGESTED_EVENTS, ArrayList(it.toList()))
            }
        } else {
            setSectionError(SUGGESTED_EVENTS)
        }
    }

    /**
     * Replaces every entry with a matching eventId in the cached array so a later rebind shows the
     * new data, then forwards the event to the adapter. A null event is ignored; without a view or
     * adapter only the cache changes. The cast relies on eventsRecyclerView only ever getting an
     * EventsListAdapter.
     */
    private fun updateEventInList(event: Event?) {
        if (event != null) {
            suggestedEvents?.let {
                for (i in it.indices) {
                    if (it[i].eventId == event.eventId) {
                        it[i] = event
                    }
                }
            }
            view?.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.adapter?.let {
                (it as EventsListAdapter).update(event)
            }
        }
    }

    /**
     * Logs the click, then opens the URL in a Custom Tab whose toolbar uses colorPrimary.
     */
    private fun openBlogInChromeCustomTab(url: String) {
        Events.clickBlog(url)


        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            .build()

        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    }

    /**
     * Section indices 0 to 2 double as positions in sectionStatusArray, whose size is
     * SECTIONS_COUNT; a new section needs a new index, a count bump and a branch in each when
     * block.
     */
    companion object {
        private const val UNKNOWN = -1

        private const val ERROR = 0
        private const val SUCCESS = 1

        private const val TRAIN_WITH_ME = 0
        private const val SUGGESTED_EVENTS = 1
        private const val BLOGS = 2

        private const val SECTIONS_COUNT = 3

        private const val EXTRA_SCROLL_POSITION = "extra_scroll_position"

        /**
         * Source-only IntDef annotations let lint check the Int arguments marked with them.
         */
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        @IntDef(TRAIN_WITH_ME, SUGGESTED_EVENTS, BLOGS)
        annotation class SectionIndex

        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        @IntDef(UNKNOWN, ERROR, SUCCESS)
        annotation class SectionStatus
    }
}
