/*
 * Fragment that shows one list of events, picked by a mode string passed as an argument, and keeps
 * that list current. getEvents builds a query map from the mode, the filter screen's params, the
 * device location, the profile id and the stored gender. It hands the map to the view model, and
 * the view-model LiveData observer turns each Resource into list, empty, error or progress UI. The
 * order of steps matters: the view model is created in onAttach, before onCreate subscribes to
 * broadcasts and EventUpdateNotifier. The adapter is built in onViewCreated before the observer is
 * registered. The first load happens only after the location permission flow reaches
 * fetchOrUpdateLocation while totalItems is still -1. Paging runs through onLoadMore, guarded by
 * hasNext.
 */
package com.jalvito.sprt.ui.events.eventssection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.common.EventUpdateNotifier
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.jalvito.sprt.ui.events.EventsFragment
import com.jalvito.sprt.ui.events.EventsListAdapter
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivity
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.map.EventsMapActivity
import com.jalvito.sprt.ui.events.myevents.MyEventsFragment
import com.jalvito.sprt.ui.model.EventType
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Acts as the adapter's click and load-more listener, so the adapter drives paging through
 * onLoadMore and navigation through onItemClick.
 */
class EventsSectionFragment : LocationFragment(), EventsListAdapter.ItemClickListener,
    EventsListAdapter.OnLoadMoreListener {


    companion object {
        /**
         * Stores only the mode, so profileId stays -1 (no profile filter) and userId falls back to
         * the logged-in user's id from prefs.
         */
        fun newInstance(mode: String): EventsSectionFragment {
            val eventsSectionFragment = EventsSectionFragment()
            eventsSectionFragment.arguments = Bundle()
            eventsSectionFragment.arguments?.putString(EXTRA_MODE, mode)
            return eventsSectionFragment
        }

        val EXTRA_PROFILE_ID = "extra-profile-id"
        val EXTRA_USER_ID = "extra-user-id"

        /**
         * Used for another user's profile lists; profileId is added as a filter only for the three
         * PROFILE modes and only when it is zero or more.
         */
        fun newInstance(mode: String, profileId: Long, userId: String): EventsSectionFragment {
            val eventsSectionFragment = EventsSectionFragment()
            eventsSectionFragment.arguments = Bundle()
            eventsSectionFragment.arguments?.putString(EXTRA_MODE, mode)
            eventsSectionFragment.arguments?.putLong(EXTRA_PROFILE_ID, profileId)
            eventsSectionFragment.arguments?.putString(EXTRA_USER_ID, userId)
            return eventsSectionFragment
        }

        /**
         * Mode values: the three MY_* list modes and the three PROFILE_* modes get a single-column
         * list, and every other mode gets a two-column grid.
         */
        val EXTRA_MY_EVENTS_JOINED = "my-events-joined"
        val EXTRA_MY_EVENTS_CREATED = "my-events-created"
        val EXTRA_MY_EVENTS_FINISHED = "my-events-finished"
        val EXTRA_PROFILE_EVENTS_JOINED = "profile-events-joined"
        val EXTRA_PROFILE_EVENTS_CREATED = "profile-events-created"
        val EXTRA_PROFILE_EVENTS_FINISHED = "profile-events-finished"
        val EXTRA_MY_EVENTS = "my-events"
        val EXTRA_FREE_EVENTS = "free-events"
        val EXTRA_SUGGESTED_EVENTS = "suggested-events"
        val EXTRA_HOME_SUGGESTED_EVENTS = "suggested-home-events"
        val EXTRA_MODE = "mode"
    }

    /**
     * Re-runs the resume logic when the fragment becomes visible while it is already resumed,
     * because onResume is not called again in that case.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    /**
     * Replaces both filter inputs before reloading; getEvents merges filterParams over its own
     * defaults, so these values win on any shared key.
     */
    fun onFilterDataChanged(filterParams: HashMap<String, String>, sports: Array<Sport>) {
        this.filterParams = filterParams
        this.sports = sports
        resetData(true)
    }

    private lateinit var viewModel: EventsSectionViewModel
    private var eventUpdateDisposable: Disposable? = null
    private var eventInstanceUpdateDisposable: Disposable? = null
    /**
     * Set only by getEvents in non-suggested modes, so onItemClick checks isInitialized before
     * reading it.
     */
    lateinit var status: String
    var location: android.location.Location? = null
    private var notifyList = false

    /**
     * The view model must exist before onCreate, because the receiver and the notifier
     * subscription there call into it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(EventsSectionViewModel::class.java)
    }

    /**
     * Undoes the onCreate registrations; the receiver is registered on the activity, so it has to
     * be removed from the activity too.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(eventChangedBroadcastReceiver)
        eventUpdateDisposable?.dispose()
        eventInstanceUpdateDisposable?.dispose()
    }

    /**
     * The changed and deleted extras are checked separately, so one intent carrying both would
     * update the event and then remove it.
     */
    private val eventChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("extra-event-changed")) {
                val event =
                    intent.getParcelableExtra<Event>("extra-event-changed")

                if (null != viewModel) {
                    // Refreshes the stored location before patching the changed event into the
                    // list.
                    checkPermisions()
                    viewModel.updateEventOnList(event)

                }
            }

            if (intent != null && intent.hasExtra("extra-event-deleted")) {
                val event =
                    intent.getParcelableExtra<Event>("extra-event-deleted")

                if (null != viewModel) {
                    viewModel.removeEventFromList(event)
                }
            }
        }

    }

    override fun layoutId(): Int = R.layout.fragment_events_section

    /**
     * hasNext gates onLoadMore. totalItems is -1 until the first reset, then 0 during a reload,
     * and afterwards holds the server's totalCount.
     */
    var hasNext = true
    var totalItems = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // One receiver serves both actions; onReceive tells them apart by the extra key, not by
        // the action.
        activity?.registerReceiver(
            eventChangedBroadcastReceiver,
            IntentFilter("action-event-changed")
        )
        activity?.registerReceiver(
            eventChangedBroadcastReceiver,
            IntentFilter("action-event-deleted")
        )

        // Events published elsewhere in the app are patched into this list on the main thread, so
        // the view model's update runs there.
        eventInstanceUpdateDisposable = EventUpdateNotifier.listenEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if(viewModel != null && event != null) {
                    viewModel.updateEventOnList(event)
                }
            }


        if (arguments != null && arguments!!.containsKey(EXTRA_MODE)) {
            // A present but null mode becomes an empty string, which matches none of the mode
            // constants and so falls to the grid layout and the ALL type.
            mode = arguments?.getString(EXTRA_MODE).orEmpty()
        }

        if (arguments != null && arguments!!.containsKey(EXTRA_PROFILE_ID)) {
            profileId = arguments!!.getLong(EXTRA_PROFILE_ID)
        }
        // The user id decides which empty view shows: when it matches the logged-in user, the
        // create-event prompt is shown.
        userId = if (arguments != null && arguments!!.containsKey(MyEventsFragment.EXTRA_USER_ID)) {
            arguments!!.getString(MyEventsFragment.EXTRA_USER_ID) ?: ""
        } else {
            Prefs.getString(PrefKeys.USER_ID, "")
        }
    }

    var mode: String = EXTRA_MY_EVENTS
    var filterParams = HashMap<String, String>()
    var sports: Array<Sport> = emptyArray()

    var LOCATION_PERMISION_REQUEST = 988
    lateinit var adapter: EventsListAdapter

    private var profileId: Long = -1
    private var userId: String = ""

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before getEventsRecyclerView is used, since it hides whichever of the two
        // containers is not in use.
        configureRecyclerView()

        // The adapter must exist before registerViewModelObserver, because the observer's
        // callbacks call into it.
        adapter = EventsListAdapter(this, getEventsRecyclerView(), mode)
        getEventsRecyclerView().adapter = adapter
        adapter.setOnLoadMoreListener(this)

        // Pull-to-refresh reloads without the global progress indicator, since the swipe spinner
        // is already showing.
        getSwipeRefreshLayout().setOnRefreshListener {
            resetData(false)
        }
        requireView().findViewById<AppCompatButton>(R.id.bKeepDiscovering)
            .onClick {
                // The activity starts this request itself, so its result goes to the activity and
                // not to this fragment's onActivityResult.
                activity?.startActivityForResult<EventsMapActivity>(8736)
            }
        requireView().findViewById<View>(R.id.empty_view_create).onClick {
            // Request code 1843 is matched in onActivityResult to reload after an event is
            // created.
            startActivityForResult<EventAddNameActivity>(1843)
        }

        if (mode == EXTRA_MY_EVENTS_CREATED || mode == EXTRA_MY_EVENTS_JOINED || mode == EXTRA_MY_EVENTS_FINISHED || mode == EXTRA_PROFILE_EVENTS_JOINED || mode == EXTRA_PROFILE_EVENTS_CREATED || mode == EXTRA_PROFILE_EVENTS_FINISHED) {
            getEventsRecyclerView().layoutManager = LinearLayoutManager(context)
            getEventsRecyclerView().setPadding(
                getEventsRecyclerView().paddingLeft,
                0, getEventsRecyclerView().paddingRight, getEventsRecyclerView().paddingBottom
            )
        } else {
            // Two spans per row; the lookup below lets view type 1 take both spans.
            val staggeredGridLayoutManager = GridLayoutManager(context, 2)
            staggeredGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // view type 1 spans the whole row, every other type takes one column
                    return when (adapter.getItemViewType(position)) {
                        0 -> 1
                        1 -> 2
                        else -> 1
                    }
                }
            }

            getEventsRecyclerView().layoutManager = staggeredGridLayoutManager
            val margin = view.resources.getDimensionPixelSize(R.dimen.event_preview_list_margin_sides)

            getEventsRecyclerView()
                .setPadding(margin, 0, margin, 0)

            // When nested in EventsFragment, the parent's header is attached to this list so it
            // scrolls with the events.
            if(parentFragment is EventsFragment)
                (parentFragment as EventsFragment).getHeaderView().attachTo(getEventsRecyclerView())
        }

        if (mode == EXTRA_SUGGESTED_EVENTS) {
            requireView().findViewById<ImageView>(R.id.ivBack).visible()
            requireView().findViewById<ImageView>(R.id.ivBack).onClick {
                activity?.onBackPressed()
            }
            requireView().findViewById<TextView>(R.id.suggestedEventsLabel).visible()
        }

        // Registered before the permission flow so that the first load's results reach the
        // observer.
        registerViewModelObserver()

        // The callbacks reach fetchOrUpdateLocation either directly or through forceLocation, so
        // the first load is started from here.
        PermissionUtil.ensurePermission(
            requireActivity(), Callable {
                requestLocationSettings(
                    { forceLocation() },
                    { fetchOrUpdateLocation() })
            },
            Callable { fetchOrUpdateLocation() },
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Inside EventsFragment the list uses rvAllEvents and the parent's swipe container; otherwise
     * it uses rvEvents inside its own swipe container. The two getters below must keep the same
     * split.
     */
    private fun configureRecyclerView() {
        if (parentFragment is EventsFragment) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeEventsContainer).visibility =
                View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvAllEvents).visibility =
                View.GONE
        }
    }

    fun getEventsRecyclerView() : RecyclerView {
        return if (parentFragment is EventsFragment) {
            requireView().findViewById(R.id.rvAllEvents) as RecyclerView
        } else {
            requireView().findViewById(R.id.rvEvents) as RecyclerView
        }
    }


    /**
     * Inside EventsFragment the swipe layout belongs to the parent's view, so the parent's view
     * must already exist when this is called.
     */
    fun getSwipeRefreshLayout() : SwipeRefreshLayout {
        return if (parentFragment is EventsFragment) {
           (parentFragment as EventsFragment).requireView().findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        } else {
            requireView().findViewById(R.id.swipeEventsContainer) as SwipeRefreshLayout
        }
    }

    /**
     * Only stores a fresh location; unlike forceLocation it never triggers a load.
     */
    @SuppressLint("MissingPermission")
    fun checkPermisions() {
        PermissionUtil.ensurePermission(requireActivity(), Callable {
            requestLocationSettings({
                requestLocation({
                    location = it
                })
            })
        }, null,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * If the third callback runs with no location yet, it asks for a single update and loads once
     * that arrives; otherwise it loads at once.
     */
    fun forceLocation() {
        requestLocation({
            location = it
        }, {
            fetchOrUpdateLocation()
        }, {
            if (location == null)
                requestLocationUpdates({
                    location = it
                    fetchOrUpdateLocation()
                }, numUpdates = 1)
            else
                fetchOrUpdateLocation()
        })
    }

    /**
     * Loads only when nothing has been requested yet (totalItems is -1); resetDataWithLocation
     * sets it to 0, so later calls only rebind rows once a location is known.
     */
    fun fetchOrUpdateLocation() {
        if (totalItems < 0)
            resetData(true)

        if (location != null)
            adapter.notifyDataSetChanged()
    }

    fun registerViewModelObserver() {
        // Seeds the LiveData with EmptySuccess before any load has started.
        if (totalItems < 0) {
            viewModel.liveData.value = Resource.EmptySuccess()
        }

        viewModel.liveData.observe(viewLifecycleOwner, Observer {

            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()

                    adapter.removeLoadingView()

                    getSwipeRefreshLayout().isRefreshing = false

                    // Both conditions must hold, so an empty page that arrives after earlier pages
                    // keeps the list shown. Example: own list, 0 events, empty adapter → create
                    // prompt; another user's profile list → empty_view_other.
                    if (it.data!!.events!!.isEmpty() && adapter.itemCount == 0) {
                        getEventsRecyclerView().visibility = View.GONE

                        if (userId == Prefs.getString(PrefKeys.USER_ID, "")) {
                            requireView().findViewById<View>(R.id.empty_view_create).visibility =
                                View.VISIBLE
                        } else if (mode == EXTRA_PROFILE_EVENTS_JOINED || mode == EXTRA_PROFILE_EVENTS_CREATED || mode == EXTRA_PROFILE_EVENTS_FINISHED) {
                            requireView().findViewById<View>(R.id.empty_view_other).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<View>(R.id.empty_view).visibility =
                                View.VISIBLE
                        }

                    } else {

                        if (it.data.events!!.isEmpty() && adapter.itemCount > 0) {
                            hasNext = false
                        }

                        if (it.data.events!!.isNotEmpty()) {
                            hasNext = true
                        }


                        getEventsRecyclerView().visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.empty_view_create).gone()
                        requireView().findViewById<View>(R.id.empty_view_other).gone()
                        requireView().findViewById<View>(R.id.empty_view).gone()
                        totalItems = it.data.totalCount!!
                        adapter.isLoading = false
                        adapter.setAll(it.data.events!!.toList())
                        // Decides paging from the totals. Example: totalCount 45 and 40 items in
                        // the adapter gives hasNext true, so the next onLoadMore fetches more; at
                        // 45 of 45 it stops.
                        hasNext = totalItems != adapter.itemCount

                    }

                    // In free-events mode, every successful fetch is announced through
                    // EventUpdateNotifier.
                    if (mode == EXTRA_FREE_EVENTS) {
                        EventUpdateNotifier.publish("type_fetch_completed")
                    }
                }

                is Resource.Error -> {
                    hideGlobalProgress()
                    getSwipeRefreshLayout().isRefreshing = false
                    requireView().findViewById<CustomErrorView>(R.id.error_view).visible()

                    // Retry reloads with the progress indicator but keeps the pages loaded so far.
                    requireView().findViewById<CustomErrorView>(R.id.error_view)
                        .bindThrowable(it.throwable) {
                            getEvents(true, false)
                        }
                }
                is Resource.Loading -> {
                    requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                    showGlobalProgress()
                }
                else -> {}
            }

        })
    }

    /**
     * Asks for a location first; the second and third callbacks both reload, so a reload still
     * happens when no location is available.
     */
    fun resetData(showprogress: Boolean) {
        requestLocation({
            location = it
        }, {
            resetDataWithLocation(showprogress)
        }, {
            resetDataWithLocation(showprogress)
        })
    }

    /**
     * Zeroing totalItems, clearing the adapter and passing clearPages true make the next result
     * start a fresh list.
     */
    private fun resetDataWithLocation(showprogress: Boolean) {
        hasNext = false
        totalItems = 0
        adapter.clear()
        getEvents(showprogress, true)
    }

    fun getEvents(showprogress: Boolean, clearPages: Boolean) {

        // Suggested mode bypasses the query building below, so filters, location and status are
        // not applied and status stays unset.
        if (mode == EXTRA_SUGGESTED_EVENTS) {
            viewModel.getSuggestedEvents(showprogress, clearPages)
            return
        }

        val queryParams = EventsQueryParams()
        var type = ""
        // The four MY_* modes request the user's own events; the PROFILE_* and discovery modes use
        // ALL.
        type = when (mode) {
            EventsSectionFragment.EXTRA_MY_EVENTS, EventsSectionFragment.EXTRA_MY_EVENTS_CREATED, EventsSectionFragment.EXTRA_MY_EVENTS_FINISHED, EventsSectionFragment.EXTRA_MY_EVENTS_JOINED -> {
                EventType.MY_EVENTS.type.toString()
            }
            else -> {
                EventType.ALL.type.toString()
            }
        }

        // Joined, created and finished map to a participation status; the other modes send no
        // status filter.
        status = when (mode) {
            EventsSectionFragment.EXTRA_PROFILE_EVENTS_JOINED, EventsSectionFragment.EXTRA_MY_EVENTS_JOINED -> ParticipationStatus.JOINED.status.toString()
            EventsSectionFragment.EXTRA_PROFILE_EVENTS_CREATED, EventsSectionFragment.EXTRA_MY_EVENTS_CREATED -> ParticipationStatus.CREATED.status.toString()
            EventsSectionFragment.EXTRA_PROFILE_EVENTS_FINISHED, EventsSectionFragment.EXTRA_MY_EVENTS_FINISHED -> ParticipationStatus.COMPLETED.status.toString()
            else -> ""
        }

        if (status.isNotEmpty()) {
            queryParams.addQueryParam(EventsQueryParams.FILTER_STATUS, status)
        }

        // Only the user's own created list excludes favourites; the profile created list keeps
        // them.
        if (status == ParticipationStatus.CREATED.status.toString() && mode == EventsSectionFragment.EXTRA_MY_EVENTS_CREATED) {
            queryParams.addQueryParam(EventsQueryParams.FILTER_INCLUDE_FAVORITES, "false")
        }

        queryParams.addQueryParam(EventsQueryParams.FILTER_TYPE, type)
        val queryMap = HashMap<String, String>()
        queryMap.putAll(queryParams.queryMap)
        // filterParams is merged last, so a user-chosen filter overrides a base param with the
        // same key.
        queryMap.putAll(filterParams)

        // Throws if any selected sport has a null sportId.
        val sportsList = sports.map { it.sportId!! }.toTypedArray()

        // The MY_* list modes skip location defaults. Others get a default radius from resources
        // multiplied by 1000, so a value of 25 becomes "25000".
        if (mode != EventsSectionFragment.EXTRA_MY_EVENTS_CREATED && mode != EventsSectionFragment.EXTRA_MY_EVENTS_JOINED && mode != EventsSectionFragment.EXTRA_MY_EVENTS_FINISHED) {
            if (!queryMap.containsKey(EventsQueryParams.FILTER_RADIUS)) {
                queryMap[EventsQueryParams.FILTER_RADIUS] =
                    (resources.getInteger(R.integer.default_filter_radius) * 1000).toString()
            }
            // Coordinates are added only when a location is known and the filters did not already
            // set them.
            if (!queryMap.containsKey(EventsQueryParams.FILTER_LATITUDE) && location != null) {
                queryMap[EventsQueryParams.FILTER_LATITUDE] = location?.latitude.toString()
            }
            if (!queryMap.containsKey(EventsQueryParams.FILTER_LONGTITUDE) && location != null) {
                queryMap[EventsQueryParams.FILTER_LONGTITUDE] = location?.longitude.toString()
            }
        }

        if (profileId >= 0 && (mode == EXTRA_PROFILE_EVENTS_JOINED || mode == EXTRA_PROFILE_EVENTS_CREATED || mode == EXTRA_PROFILE_EVENTS_FINISHED)) {
            queryMap[EventsQueryParams.FILTER_PROFILE_ID] = profileId.toString()
        }

        // The stored gender is applied only when it is non-zero and the filters don't set one.
        if(!queryMap.containsKey(EventsQueryParams.FILTER_GENDER) && Prefs.getInt(PrefKeys.USER_GENDER, 0) != 0) {
            queryMap[EventsQueryParams.FILTER_GENDER] = Prefs.getInt(PrefKeys.USER_GENDER, 0).toString()
        }
        viewModel.getEvents(showprogress, queryMap, clearPages, sportsList)
    }

    override fun onLoadMore() {
        if (hasNext) {
            // Posted so the loading footer is added after the current RecyclerView pass rather
            // than during the scroll callback that triggered load-more.
            getEventsRecyclerView().post { adapter.addLoadingView() }
            getEvents(false, false)
        } else {
            getSwipeRefreshLayout().isRefreshing = false
        }
    }

    /**
     * Location and status are passed to the details screen only when both are available; otherwise
     * only the event id is sent.
     */
    override fun onItemClick(item: Event?) {
        if (item != null) {
            if (activity is FragmentStack) {
                Events.clickEventCard()
                if (location != null && this::status.isInitialized) {
                    (activity as FragmentStack).pushFragment(
                        EventDetailsFragment.newInstance(
                            item.eventId.toString(),
                            location,
                            status
                        )
                    )
                } else {
                    (activity as FragmentStack).pushFragment(
                        EventDetailsFragment.newInstance(
                            item.eventId.toString()
                        )
                    )
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reached after the empty-view create button returns RESULT_OK; reloads with progress
        // without clearing pages.
        if (requestCode == 1843 && resultCode == Activity.RESULT_OK) {
            getEvents(true, false)
            showSuccessAnimation()
        }
    }
}
