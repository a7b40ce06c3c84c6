/*
 * Shows a list of events or sport locations as pins on a Google map, one pin per event group, with
 * a swipeable detail pager kept in step with the selected pin. onViewCreated reads the arguments
 * from newInstance into query params, sport filters, source type, destination and initial events.
 * onMapReady then asks for location permission and either fetches the user's position or frames
 * the initial events through showInitEvents. updateList groups events by eventGroupId, feeds the
 * pager adapter and redraws pins, which preparePin renders through MapUtil callbacks into
 * createAndAddPin. Marker taps and settled pager swipes both go through handleMarkerClick, which
 * swaps the selected pin's icon and slides the pager in; the search button and event broadcasts
 * both call into the view model.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.ZoomOutPageTransformer
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.extension.distanceTo
import com.jalvito.sprt.ui.common.extension.getPx
import com.jalvito.sprt.ui.common.extension.goneAnimate
import com.jalvito.sprt.ui.common.extension.toLatLng
import com.jalvito.sprt.ui.common.extension.visibleAnimate
import com.jalvito.sprt.ui.common.util.MapUtil
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.fragment_map.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.concurrent.Callable

/**
 * The fragment acts as its own map ready, camera idle, map click and marker click listener. The
 * last three are attached to the map in onMapReady, so none of them fire before the map has
 * loaded.
 */
class MapFragment : LocationFragment(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {
    /**
     * True while the detail pager is on screen or sliding in. showViewPager and hideViewPager
     * check it so a repeated call does not restart the animation, and setUpSelectedMarker animates
     * the camera itself only when it is already true.
     */
    private var viewPagerShown: Boolean = false
    /**
     * The pin currently drawn with its selected icon. createAndAddPin rebinds it to the freshly
     * added marker of the same event after a redraw, and removeSelectedMarker clears it.
     */
    internal var selectedMarker: Marker? = null
    /**
     * The Event tagged on selectedMarker. It is kept separately so removeSelectedMarker can still
     * find its group and icon key, and so the selection can be matched by id after pins are
     * redrawn.
     */
    private var selectedEvent: Event? = null
    /**
     * Camera target from the latest onCameraIdle. The search button sends it as the search centre,
     * so it stays null until the camera has settled once.
     */
    var center: LatLng? = null

    /**
     * Last known user position. showInitEvents reads it to frame the camera and
     * displayUserLocation reads it to place the position dot.
     */
    internal var userLocation: Location? = null
    internal lateinit var googleMap: GoogleMap
    internal lateinit var viewModel: MapFragmentViewModel
    /**
     * Provides one detail page per event group; updateList hands it the groups before the pins are
     * drawn.
     */
    internal var pagerAdapter: MapEventDetailAdapter? = null
    /**
     * Options of the most recently drawn position dot. positionMarker is the marker built from
     * them and is removed before a new one is added, so at most one dot exists.
     */
    private var positionMarkerOptions: MarkerOptions? = null
    private var positionMarker: Marker? = null

    companion object {
        /**
         * Tag set on the user position marker. handleMarkerClick compares against it, so tapping
         * the dot neither selects it nor reaches the Event cast in getPositionOfMarker.
         */
        private const val POSITION_MARKER_TAG = "position_marker_tag"

        const val EXTRA_EVENTS = "extra-events"
        const val EXTRA_DESTINATION = "extra-destination"
        /**
         * Upper bound for the radius from getRadiusForVisibleArea, in whatever unit distanceTo
         * returns. When the visible area is wider than this, a message is shown instead of running
         * a search.
         */
        const val MAP_EVENTS_MAX_RADIUS_LIMIT = 500000
        /**
         * Duration in milliseconds of both pager slide animations.
         */
        const val VIEW_PAGER_ANIM_DURATION: Long = 250

        /**
         * Convenience factory for the plain events map: no filters, no sports and the "events"
         * source type, so a search calls getEventGroups.
         */
        fun newInstance(events: List<Event>): MapFragment {
            return newInstance(events, HashMap(), arrayListOf(), type = "events")
        }

        /**
         * Packs everything onViewCreated reads into the argument bundle. Events are stored only
         * when the list is non-empty; otherwise onViewCreated leaves the events property as it is.
         * A null destination is stored as null and later read back by getInt as 0.
         */
        fun newInstance(
            events: List<Event>,
            params: java.util.HashMap<String, String>,
            sports: java.util.ArrayList<Sport>,
            destination: Int? = null,
            type: String
        ): MapFragment {
            val fragment = MapFragment()
            val bundle = Bundle()
            if (events.isNotEmpty()) {
                bundle.putParcelableArrayList(EXTRA_EVENTS, ArrayList(events))
            }
            bundle.putSerializable("filters-sportids-result", sports)
            bundle.putSerializable("filters-hash-result", params)
            bundle.putSerializable(EXTRA_DESTINATION, destination)
            bundle.putString("source_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Creates the view model and the pager adapter before any view exists. The broadcast receiver
     * and view model observers are also registered here, so they live until onDestroy rather than
     * following the view's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MapFragmentViewModel::class.java]
        pagerAdapter = MapEventDetailAdapter(childFragmentManager)
        // The same receiver object is registered for both actions. onReceive tells them apart by
        // the extras, not by the action, and the single unregisterReceiver call in onDestroy
        // removes both registrations.
        activity?.registerReceiver(eventChangedBroadcastReceiver, IntentFilter("action-event-changed"))
        activity?.registerReceiver(eventChangedBroadcastReceiver, IntentFilter("action-event-deleted"))
        // The observers use the fragment itself as lifecycle owner, so they stay attached across
        // view recreation.
        registerViewModelObserver()
    }

    override fun layoutId() = R.layout.fragment_map

    /**
     * Set when a pin is tapped and cleared by a map tap. It keeps the search button hidden on
     * camera idle and gates the selection carry-over in updateList.
     */
    internal var detailsShown = false
    private var type = "events"
    private var destination = 0
    /**
     * Makes the camera framing in showInitEvents run at most once per fragment instance.
     */
    private var initEventsShown = false
    /**
     * Restores state from the arguments and wires the views. Events are taken from the arguments
     * only while the list is still empty, so a list this instance already holds, for example after
     * its view is recreated, is not overwritten by the original arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if (it.containsKey("filters-hash-result")) {
                val params = it.getSerializable("filters-hash-result")
                        as java.util.HashMap<String, String>
                // The stored filters are merged into params. The search button later adds the area
                // coordinates and sends the result as its query map.
                this.params.addQueryParams(params.entries)
            }
        }

        arguments?.let {
            if (it.containsKey("filters-sportids-result")) {
                sports = it.getSerializable("filters-sportids-result")
                        as java.util.ArrayList<Sport>
            }
        }

        arguments?.getString("source_type")?.let {
            type = it
        }

        arguments?.let {
            // getInt yields 0 when the key is missing or was stored as null, so destination
            // defaults to 0.
            destination = it.getInt(EXTRA_DESTINATION)
        }

        if (events.isEmpty() && arguments != null) {
            arguments?.let {
                if (it.containsKey(EXTRA_EVENTS)) {
                    events = it.getParcelableArrayList<Event>(EXTRA_EVENTS) ?: emptyList()
                }
            }
        }

        ivBack.onClick {
            activity?.onBackPressed()
        }

        // After the view is recreated, the kept marker gets its event tagged again, so the id
        // comparisons in getPositionOfMarker still work.
        selectedMarker?.let { marker ->
            selectedEvent?.apply { marker.tag = selectedEvent }
        }

        vpDetails.setPageTransformer(true,
            ZoomOutPageTransformer()
        )
        // A negative page margin makes neighbouring detail pages overlap, so their edges show
        // beside the current page.
        vpDetails.pageMargin = getPx(-12)
        vpDetails.adapter = pagerAdapter

        // When a swipe settles, the pin stored under the same index as the new page is selected.
        // This relies on page n showing the group drawn under visibleMarkers key n. A missing
        // entry passes null, which handleMarkerClick ignores apart from setting detailsShown.
        vpDetails.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (vpDetails != null) {
                        handleMarkerClick(
                            visibleMarkers[vpDetails.currentItem],
                            true
                        )
                    }
                }
            }
        })

        // Searches the area currently on screen. Any open pager and message are dismissed first.
        // The radius is checked against the limit before any query parameter is touched, so a
        // rejected search leaves params unchanged.
        btnSearch.onClick {
            hideViewPager()
            llMessageContainer.goneAnimate()
            val searchRadiusForVisibleArea = getRadiusForVisibleArea()

            if (searchRadiusForVisibleArea > MAP_EVENTS_MAX_RADIUS_LIMIT) {
                showInfo(getString(R.string.map_radius_limit_txt))
                return@onClick
            }

            // The radius and centre describe the visible area; the centre comes from the last
            // onCameraIdle. The location name is the localized label for a searched map area.
            params.addQueryParam(EventsQueryParams.FILTER_RADIUS, "$searchRadiusForVisibleArea")
            params.addQueryParam(EventsQueryParams.FILTER_LATITUDE, "${center?.latitude}")
            params.addQueryParam(EventsQueryParams.FILTER_LONGTITUDE, "${center?.longitude}")
            params.addQueryParam(EventsQueryParams.FILTER_LOCATION_NAME, getString(R.string.map_searched_area))

            // The source type picks the request. "events" loads event groups; any other type loads
            // sport location groups for the destination read from the arguments.
            if (type == "events") {
                viewModel.getEventGroups(true, params.queryMap, true)
            } else {
                viewModel.getSportLocationsGroups(params.queryMap, destination)
            }
        }
    }

    /**
     * Returns the distance from the camera target to the far right corner of the visible region,
     * so a circle of that radius around the centre covers the whole rectangle on screen. Example:
     * a view 8000 wide and 6000 tall in distance units gives sqrt(4000² + 3000²) = 5000. The
     * result is truncated to Int.
     */
    private fun getRadiusForVisibleArea() : Int {
        val target = googleMap.cameraPosition.target
        val projection = googleMap.projection
        val region = projection.visibleRegion
        val farRight = region.farRight

        return target.distanceTo(farRight).toInt()
    }

    /**
     * The map is requested only once the activity exists. onMapReady runs later, and googleMap is
     * a lateinit property, so no method that reads it may run before then.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.fr_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Location updates stop on detach, so no location result reaches a fragment that has no host.
     */
    override fun onDetach() {
        stopLocationUpdates()

        super.onDetach()
    }

    /**
     * Pairs with the two registerReceiver calls in onCreate.
     */
    override fun onDestroy() {
        activity?.unregisterReceiver(eventChangedBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Query parameters for the search request. They are seeded from the filter arguments and
     * extended by the search button.
     */
    var params: EventsQueryParams = EventsQueryParams()
    /**
     * Sport filter list taken from the arguments.
     */
    var sports: java.util.ArrayList<Sport> = arrayListOf()

    /**
     * Configures the map once it is ready: compass, toolbar and my-location button are turned off,
     * the fragment is attached as listener, and the map is stored for all later calls. The
     * built-in location layer stays off; displayUserLocation draws the user position as a custom
     * marker instead.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(gmap: GoogleMap) {
        val uiSettings = gmap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        gmap.setOnMarkerClickListener(this)
        gmap.setOnCameraIdleListener(this)
        gmap.setOnMapClickListener(this)

        googleMap = gmap
        ivLocation.setOnClickListener {
            toggleShowLocation()
        }
        // Two callbacks are handed to PermissionUtil. One fetches the location, animating to it
        // only when there are no events to frame. The other goes straight to showInitEvents
        // without a position.
        PermissionUtil.ensurePermission(
            requireActivity(),
            Callable {
                googleMap.isMyLocationEnabled = false
                fetchLocation(events.isEmpty())
            },
            Callable { showInitEvents() },
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Shows a message box. Each call sets the confirm button listener again, replacing the
     * previous one, so repeated calls do not stack listeners.
     */
    internal fun showInfo(message: String) {
        tvMessage.text = message
        llMessageContainer.visibleAnimate()

        btMessageConfirm.onClick {
            llMessageContainer.goneAnimate()
        }
    }

    /**
     * Full event list last passed to updateList or taken from the arguments.
     */
    var events: List<Event> = listOf()
    /**
     * Events keyed by eventGroupId. Each entry becomes one pin and one pager page, and its size
     * decides between a sport icon and a number icon.
     */
    var eventsGroups = hashMapOf<Int, ArrayList<Event>>()

    /**
     * Observes both view model streams; each observer class receives this fragment.
     */
    fun registerViewModelObserver() {
        viewModel.liveData.observe(this, MapFragmentEventsObserver(this))
        viewModel.sportLocationData.observe(this, MapFragmentAokEventsObserver(this))
    }

    /**
     * Rebuilds groups and pins from a new list. Events without an eventGroupId are skipped and get
     * neither a pin nor a page. Example: A and B in group 3, C in group 7 and D with no group give
     * {3: [A, B], 7: [C]}. That is two pins, and the group 3 pin uses the number icon for 2.
     */
    internal fun updateList(items: List<Event>) {
        events = items

        eventsGroups = HashMap()
        events.forEach {
            it.eventGroupId?.apply {
                if (eventsGroups[this] == null) {
                    eventsGroups[this] = arrayListOf(it)
                } else {
                    val tmpEvents = eventsGroups[this]
                    tmpEvents?.add(it)
                }
            }
        }

        pagerAdapter?.addEvents(eventsGroups)

        displayEventPins(eventsGroups)

        // If a pin was selected with the pager open, the selection carries over. When the event is
        // no longer among the drawn pins, the pager is hidden without animation. Otherwise its
        // icon is reselected and the pager jumps to its page.
        selectedMarker?.let { marker ->
            if (detailsShown && viewPagerShown) {
                if (selectedEvent != null) {
                    selectedEvent?.apply { marker.tag = selectedEvent }
                }

                if (getPositionOfMarker(selectedMarker) == null) {
                    removeSelectedMarker()
                    vpDetails.visibility = View.GONE
                    viewPagerShown = false
                    detailsShown = false
                } else {
                    vpDetails.visibility = View.VISIBLE
                    selectedMarker?.let { toggleSelectedMarker(it) }
                    vpDetails.currentItem = getPositionOfMarker(selectedMarker) ?: 0
                    btnSearch.goneAnimate()
                }
            }
        }
    }

    /**
     * Finds the visibleMarkers key, which doubles as the pager page index, for a marker. Markers
     * are matched by the id of their Event tags, so a marker from before a redraw still finds its
     * new counterpart. When either tag is null, the markers themselves are compared. Returns null
     * when nothing matches.
     */
    private fun getPositionOfMarker(mMarker: Marker?): Int? {
        if (mMarker == null) {
            for (key in visibleMarkers.keys) {
                if (visibleMarkers[key] == null) {
                    return key
                }
            }
        } else {
            for (key in visibleMarkers.keys) {
                // The cast requires each tag compared here to be an Event or null.
                // handleMarkerClick screens out the position marker's string tag before calling.
                val markerEvent = mMarker.tag as Event?
                val event = visibleMarkers[key]?.tag as Event?

                if (markerEvent != null && event != null ){
                    if (markerEvent.id == event.id) {
                        return key
                    }
                } else if (mMarker == visibleMarkers[key]) {
                    return key
                }
            }
        }
        return null
    }

    /**
     * The location button fetches the position again and always animates the camera to it.
     */
    private fun toggleShowLocation() {
        fetchLocation(true)
    }

    /**
     * Frames the map for the initial content, then marks the framing done, so later calls only
     * refresh the pins.
     */
    internal fun showInitEvents() {
        val loc = userLocation?.toLatLng()

        if (events.isNotEmpty()) {
            updateList(events.toList())

            // With two or more events, or one event plus a known user position, the camera fits
            // all these points with getPx(60) padding. Example: one event and a known position
            // give bounds spanning exactly those two points. One event with no position falls
            // through to the zoom branch below.
            if (!initEventsShown && (events.size > 1 || (events.size == 1 && loc != null))) {
                val builder = LatLngBounds.Builder()
                var hasPoint = false
                loc?.apply { builder.include(this); hasPoint = true }
                events.forEach {
                    // Events whose location has no coordinates are skipped. hasPoint prevents
                    // building empty bounds, which LatLngBounds.Builder.build rejects.
                    builder.include(it.location.toLatLng() ?: return@forEach)
                    hasPoint = true
                }
                if (hasPoint) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getPx(60)))
                }
            } else if (!initEventsShown && events.size == 1) {
                events.first().location.toLatLng()?.let {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            it, 14f
                        )
                    )
                }
            }
        } else {
            // Without events only the user position can be framed. With no position either, the
            // camera stays where it is.
            if (loc != null && !initEventsShown) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 14f))
            }
        }
        // Set on every path, so this method moves the camera at most once.
        initEventsShown = true
    }

    /**
     * Returning true consumes the tap, so the map's default behaviour of centring on the marker
     * and opening an info window does not run.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return handleMarkerClick(marker)
    }

    /**
     * Selects a pin and shows its page. detailsShown is set first, so the camera idle that follows
     * the moves does not bring back the search button. A pin not found in visibleMarkers clears
     * the selection and hides the pager. Always returns true.
     */
    private fun handleMarkerClick(marker: Marker?, isFromPagerScroll: Boolean = false): Boolean {
        detailsShown = true
        if (marker != null && marker.tag != POSITION_MARKER_TAG) {
            val position = getPositionOfMarker(marker)

            if (position == null) {
                removeSelectedMarker()
                hideViewPager()
                detailsShown = false
            } else {
                // The analytics call runs only for taps that resolve to a drawn pin.
                Events.clickMapEvent()
                toggleSelectedMarker(marker)

                // When this call comes from a settled swipe, the page already equals this
                // position, so setting it changes nothing.
                vpDetails.currentItem = getPositionOfMarker(marker) ?: 0

                btnSearch.goneAnimate()

                showViewPager()

                val selectedEventGroup = eventsGroups[selectedEvent?.eventGroupId]
            }
        }
        return true
    }

    /**
     * Restores the previous pin's normal icon before drawing this one as selected, so at most one
     * pin looks selected. Reselecting the same pin simply reverts it and selects it again.
     */
    private fun toggleSelectedMarker(marker: Marker) {
        removeSelectedMarker()
        setUpSelectedMarker(marker)
    }

    /**
     * Marks a pin selected. It is raised to z index 3, above normal pins at 1 and the position dot
     * at 2, and gets the selected bitmap from the caches filled by createAndAddPin, using the same
     * key rules. Markers without a tag are ignored.
     */
    private fun setUpSelectedMarker(marker: Marker?) {
        if (marker == null || marker.tag == null) {
            return
        }
        selectedMarker = marker
        selectedEvent = marker.tag as Event
        val selectedEventGroup = eventsGroups[selectedEvent?.eventGroupId] ?: arrayListOf()

        val event = marker.tag as Event?
        marker.zIndex = 3f

        if (event?.isSportLocation == true) {
            if (selectedEventGroup.size < 2) {
                if (event.sports?.size == 1) {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            markerTypesBitmapsSports[event.sports?.get(0)?.sportId]?.iconSelected
                        )
                    )
                } else {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            markerTypesBitmapsSports[0]?.iconSelected
                        )
                    )
                }
            } else {
                marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        markerTypesBitmapsNumbers[selectedEventGroup.size]?.iconSelected
                    )
                )
            }
        } else {
            if (selectedEventGroup.size < 2 && event?.sport != null) {
                marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        markerTypesBitmapsSports[event?.sport?.sportId]?.iconSelected
                    )
                )
            } else {
                marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        markerTypesBitmapsNumbers[selectedEventGroup.size]?.iconSelected
                    )
                )
            }
        }

        // If the pager is already open, the camera glides to the pin over 200 ms. If it is still
        // closed, showViewPager centres on the pin after its slide finishes, once the bottom
        // padding is in place.
        if (viewPagerShown) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 200, null)
        }
    }

    /**
     * Reverts the selected pin to its normal icon and z index 1 and forgets the selection. Does
     * nothing when no tagged pin is selected.
     */
    private fun removeSelectedMarker() {
        val mSelectedMarker = selectedMarker

        if (mSelectedMarker != null && mSelectedMarker.tag != null) {

            mSelectedMarker.zIndex = 1f
            val event = selectedEvent

            // The group is looked up in the current eventsGroups, so the icon key reflects the
            // group size now, not at the time of selection.
            val selectedEventGroup = eventsGroups[event?.eventGroupId] ?: arrayListOf()
            try {
                if (event?.isSportLocation == true) {
                    if (selectedEventGroup.size < 2) {
                        if (event.sports?.size == 1) {
                            mSelectedMarker.setIcon(
                                (BitmapDescriptorFactory.fromBitmap(
                                    markerTypesBitmapsSports[event.sports?.get(0)?.sportId]?.icon
                                ))
                            )
                        } else {
                            mSelectedMarker.setIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    markerTypesBitmapsSports[0]?.icon
                                )
                            )
                        }
                    } else {
                        mSelectedMarker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                markerTypesBitmapsNumbers[selectedEventGroup.size]?.icon
                            )
                        )
                    }
                } else {
                    if (selectedEventGroup.size < 2 && event?.sport != null) {
                        mSelectedMarker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                markerTypesBitmapsSports[event?.sport?.sportId]?.icon
                            )
                        )
                    } else {
                        mSelectedMarker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                markerTypesBitmapsNumbers[selectedEventGroup.size]?.icon
                            )
                        )
                    }
                }
            } catch (e: IllegalArgumentException) {
                // the icon is left unchanged
            }

            // Cleared only after the icon is restored, since the lookups above depend on
            // selectedEvent.
            selectedMarker = null
            selectedEvent = null
        }
    }

    /**
     * Pins by drawing index. The index is the group's position in ascending eventGroupId order
     * from displayEventPins. It also serves as the pager page index in getPositionOfMarker and in
     * the page change listener.
     */
    var visibleMarkers = hashMapOf<Int, Marker>()

    /**
     * Renders the bitmaps for one group's pin through MapUtil and adds the marker in the callback.
     * A lone sport location with exactly one sport gets that sport's icon, and any other lone
     * sport location gets the generic icon. A lone event with a sport gets its sport's icon.
     * Groups of two or more, and a lone event without a sport, get a number icon showing the group
     * size. Only the first event is inspected, so the group must not be empty.
     */
    private fun preparePin(events: ArrayList<Event>, position: Int) {
        val pinColor = ContextCompat.getColor(requireContext(), R.color.colorMapMarker)
        val pinIconColor = ContextCompat.getColor(
            requireContext(),
            R.color.colorMapMarkerIcon
        )
        val pinTextColor = ContextCompat.getColor(requireContext(), R.color.colorMapMarkerText)

        // If the fragment has lost its context, nothing is drawn for this group and visibleMarkers
        // gets no entry at this position.
        context?.apply {
            if (events.first().isSportLocation) {
                if (events.size < 2) {
                    if (events.first().sports?.size == 1) {
                        MapUtil(this).generatePinBitmap(
                            pinTextColor,
                            pinColor,
                            pinIconColor,
                            events.first().sports?.get(0),
                            object: MapUtil.BitmapCallback() {
                                override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                                    createAndAddPin(events, bitmap, bitmapSelected, position)
                                }
                            }
                        )
                    } else {
                        MapUtil(this).generatePinBitmap(
                            pinTextColor,
                            pinColor,
                            pinIconColor,
                            null,
                            object: MapUtil.BitmapCallback() {
                                override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                                    createAndAddPin(events, bitmap, bitmapSelected, position)
                                }
                            }
                        )
                    }
                } else {
                    MapUtil(this).generatePinBitmapNumber(
                        pinTextColor,
                        pinColor,
                        pinIconColor,
                        events.size,
                        object: MapUtil.BitmapCallback() {
                            override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                                createAndAddPin(events, bitmap, bitmapSelected, position)
                            }
                        }
                    )
                }
            } else {
                if (events.size < 2 && events.first().sport != null) {
                    MapUtil(this).generatePinBitmap(
                        pinTextColor,
                        pinColor,
                        pinIconColor,
                        events.first().sport,
                        object: MapUtil.BitmapCallback() {
                            override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                                createAndAddPin(events, bitmap, bitmapSelected, position)
                            }
                        }
                    )
                } else {
                    MapUtil(this).generatePinBitmapNumber(
                        pinTextColor,
                        pinColor,
                        pinIconColor,
                        events.size,
                        object: MapUtil.BitmapCallback() {
                            override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                                createAndAddPin(events, bitmap, bitmapSelected, position)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Bitmap caches read when a pin's selection is toggled. Only createAndAddPin fills them, so a
     * key can be looked up only after some pin with that key has been drawn.
     */
    private var markerTypesBitmapsSports: HashMap<Int, SelectableMarkerBitmap> = hashMapOf()
    private var markerTypesBitmapsNumbers: HashMap<Int, SelectableMarkerBitmap> = hashMapOf()

    /**
     * Adds the marker for one group at the first event's coordinates, tags it with that event and
     * stores it under position. A group whose first event has no convertible location gets no
     * marker, which leaves a gap at that index.
     */
    fun createAndAddPin(
        events: ArrayList<Event>,
        bitmap: Bitmap,
        bitmapSelected: Bitmap,
        position: Int
    ) {

        // The anchor puts the pin's point near the bitmap's bottom-left corner, inset by getPx(1)
        // horizontally and getPx(2) vertically. Example: for a 90 by 120 pixel bitmap where
        // getPx(1) is 3 and getPx(2) is 6, the anchor is (3 / 90, 114 / 120) ≈ (0.033, 0.95).
        events.first().location?.let {
            it.toLatLng()?.let { latLng ->
                val markerOptions = MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .flat(false)
                    .zIndex(1f)
                    .anchor(
                        getPx(1).toFloat() / bitmap.width,
                        (bitmap.height - getPx(2)).toFloat() / bitmap.height
                    )
                val marker = googleMap.addMarker(markerOptions)

                // If this group's first event has the selected id, the selection moves to the new
                // marker. updateList can then reselect it, and the removed old marker is no longer
                // referenced.
                if (selectedMarker != null && selectedEvent != null) {
                    if (events.first().id == selectedEvent?.id) {
                        selectedMarker = marker
                    }
                }

                // The tag is always the group's first event. Selection, group lookup and id
                // matching all rely on this representative.
                marker.tag = events.first()

                // The index ties this pin to the pager page with the same number.
                visibleMarkers[position] = marker

                // Bitmaps are cached under the same keys setUpSelectedMarker and
                // removeSelectedMarker read: the sport id for a single sport, 0 for a multi-sport
                // location, and the group size for groups of two or more or with no sport. A later pin with the
                // same key replaces the entry.
                if (events.first().isSportLocation) {
                    if (events.size < 2) {
                        if (events.first().sports?.size == 1) {
                            events.first().sports?.get(0)?.sportId?.let { sportId ->
                                markerTypesBitmapsSports[sportId] =
                                    SelectableMarkerBitmap(bitmap, bitmapSelected)
                            }
                        } else {
                            markerTypesBitmapsSports[0] =
                                SelectableMarkerBitmap(bitmap, bitmapSelected)
                        }
                    } else {
                        markerTypesBitmapsNumbers[events.size] =
                            SelectableMarkerBitmap(bitmap, bitmapSelected)
                    }
                } else {
                    if (events.size < 2 && events.first().sport != null) {
                        events.first().sport?.sportId?.let { sportId ->
                            markerTypesBitmapsSports[sportId] =
                                SelectableMarkerBitmap(bitmap, bitmapSelected)
                        }
                    } else {
                        markerTypesBitmapsNumbers[events.size] =
                            SelectableMarkerBitmap(bitmap, bitmapSelected)
                    }
                }
            }
        }
    }

    /**
     * Clears all event pins, redraws the user position dot when showLocation is set, and starts
     * one pin per group in ascending group id order. Example: for groups 7 and 3, group 3 gets
     * index 0 and group 7 gets index 1.
     */
    private fun displayEventPins(eventGroups: HashMap<Int, ArrayList<Event>>) {
        removeAllMarkers()
        var i = 0
        if (showLocation) {
            displayUserLocation(false)
        }
        eventGroups.toSortedMap().entries.forEach {
            preparePin(it.value, i++)
        }
    }

    /**
     * Removes only event pins; the position dot is tracked separately in positionMarker.
     */
    internal fun removeAllMarkers() {
        visibleMarkers.values.forEach { it.remove() }
        visibleMarkers.clear()
    }

    /**
     * Turns the built-in location layer off and starts a location settings request. The
     * FetchLocationAction carries this fragment and whether to animate.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLocation(animateToLocation: Boolean) {
        googleMap.isMyLocationEnabled = false

        requestLocationSettings(
            FetchLocationAction(
                fragment = this,
                animateToLocation = animateToLocation
            )
        )
    }

    /**
     * Reverse geocodes a location into an address and sends it to the view model, but only while
     * the NEED_LOCATION_UPDATE preference is true, which is its default. Only the first result is
     * used. Any exception, such as a geocoder failure, is printed and swallowed, so nothing is
     * sent.
     */
    internal fun saveFirstLocation(firstLocation: Location) {
        val needUpdate = Prefs.getBoolean(PrefKeys.NEED_LOCATION_UPDATE, true)
        if (needUpdate) {
            val geocoder = Geocoder(activity)
            try {
                val addresses = geocoder.getFromLocation(
                    firstLocation.latitude,
                    firstLocation.longitude,
                    1
                )
                if (addresses.isNotEmpty()) {
                    val location = com.jalvito.sprt.service.model.Location()
                    location.country = addresses[0].countryName
                    location.city = addresses[0].locality
                    location.latitude = firstLocation.latitude
                    location.longitude = firstLocation.longitude
                    location.zip = addresses[0].postalCode
                    location.street = addresses[0].thoroughfare
                    location.number = addresses[0].subThoroughfare

                    viewModel.updateUserLocation(arrayOf(location))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Draws the user position as a shadowed dot at z index 2, between normal pins and the selected
     * pin, tagged so taps on it are ignored. The old dot is removed first even when there is no
     * position, so a null userLocation leaves no dot at all. With centerCamera set, the camera
     * zooms to level 14 on the position.
     */
    internal fun displayUserLocation(centerCamera: Boolean) {

        positionMarker?.remove()
        userLocation?.apply {
            this.toLatLng()?.also {
                positionMarker?.remove()
                context?.let { context ->
                    val image = MapUtil(context).addShadow(markerDescriptor)
                    // The anchor centres the image with getPx(2) subtracted on each axis. Example:
                    // a 60 pixel wide image with getPx(2) of 6 gives (60 − 6) / 2 / 60 = 0.45.
                    val options = MarkerOptions().position(it)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .flat(true)
                        .zIndex(2f)
                        .anchor(
                            (image.width - getPx(2)) / 2f / image.width,
                            (image.height - getPx(2)) / 2f / image.height
                        )
                    positionMarkerOptions = options
                    positionMarker = googleMap.addMarker(options)
                    positionMarker?.tag = POSITION_MARKER_TAG
                }

                if (centerCamera && userLocation?.toLatLng() != null) {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            userLocation?.toLatLng() ?: return, 14f
                        )
                    )
                }
            }
        }
    }

    /**
     * A tap on empty map closes the pager and clears the selection. Setting detailsShown to false
     * lets the next camera idle show the search button again.
     */
    override fun onMapClick(p0: LatLng?) {
        hideViewPager()
        detailsShown = false
    }

    /**
     * Runs after every camera movement, including moves made by code, so center stays current for
     * the search button.
     */
    override fun onCameraIdle() {
        center = googleMap.cameraPosition.target
        if (!detailsShown) {
            btnSearch.visibleAnimate()
        }
    }

    /**
     * Slides the pager up by its own height into place while growing the map's bottom padding with
     * it, which moves the map's visible centre above the pager. When the slide ends, the camera
     * centres on the selected pin, so the pin appears above the pager.
     */
    private fun showViewPager() {
        if (viewPagerShown) {
            return
        }
        viewPagerShown = true
        val animation = object: TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ) {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                super.applyTransformation(interpolatedTime, t)
                // Padding follows interpolatedTime: halfway through, a 300 pixel pager gives 150
                // pixels of padding.
                googleMap.setPadding(
                    0, 0, 0,
                    (vpDetails.height * interpolatedTime).toInt()
                )
            }
        }
        animation.duration = VIEW_PAGER_ANIM_DURATION
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation) {
            }

            override fun onAnimationEnd(p0: Animation) {
                if (selectedMarker != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(selectedMarker?.position))
                }
            }

            override fun onAnimationStart(p0: Animation) {
                vpDetails.visibility = View.VISIBLE
            }
        })

        vpDetails.startAnimation(animation)
    }

    /**
     * Always clears the selected pin, even when the pager is already hidden. Then it slides the
     * pager down, shrinks the bottom padding back to 0 and sets the pager to GONE at the end.
     */
    private fun hideViewPager() {
        removeSelectedMarker()
        if (!viewPagerShown) {
            return
        }
        viewPagerShown = false
        val animation = object: TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ) {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                super.applyTransformation(interpolatedTime, t)
                googleMap.setPadding(
                    0, 0, 0,
                    (vpDetails.height * (1-interpolatedTime)).toInt()
                )
            }
        }
        animation.duration = VIEW_PAGER_ANIM_DURATION
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation) {
            }

            override fun onAnimationEnd(p0: Animation) {
                vpDetails.visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation) {
            }
        })

        vpDetails.startAnimation(animation)
    }

    /**
     * Drawable that displayUserLocation shadows and uses for the position dot.
     */
    private var markerDescriptor = R.drawable.ic_dot_location

    /**
     * Forwards event changes made elsewhere to the view model. An intent may carry both extras, in
     * which case both updates run; the action itself is never checked.
     */
    private val eventChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("extra-event-changed")) {
                val item: Event = intent.getParcelableExtra("extra-event-changed")
                viewModel.updateEventOnList(item)
            }
            if (intent != null && intent.hasExtra("extra-event-deleted")) {
                val item: Event = intent.getParcelableExtra("extra-event-deleted")
                viewModel.removeEventFromList(item)
            }
        }
    }

    /**
     * Decides whether displayEventPins redraws the user position dot. It starts true and nothing
     * here changes it.
     */
    private var showLocation = true

    /**
     * Pair of bitmaps for one pin type: icon for the normal state and iconSelected for the
     * selected state.
     */
    class SelectableMarkerBitmap(
        var icon: Bitmap,
        var iconSelected: Bitmap
    )
}
