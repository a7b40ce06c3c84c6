/*
 * Shows and refines an event's location inside the event-add flow, using an embedded Google map
 * and address fields. A location comes in through setLocation and is completed in one of two ways:
 * by a Places lookup on its place ID, or by reverse geocoding its coordinates on a worker thread.
 * Either way it ends in updateLocationData, which fills the text fields, draws a draggable pin and
 * hands the location to EventAddActivity. Tapping the map opens MapFullscreenActivity, and its
 * result replaces the location. googleMap is assigned only in onMapReady, so the code that draws
 * pins assumes the map is already ready.
 */
package com.jalvito.sprt.ui.events.add.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.InsideScrollMapFragment
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.px
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.MapUtil
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.Places
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventAddLocationFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {
    /**
     * Current location, changed in place by the lookups and by marker drags; null means nothing is
     * chosen and the map container stays hidden.
     */
    private var location: Location? = null
    /**
     * Assigned in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * The single pin on the map; createAndAddPin removes the previous one before adding a new one.
     */
    private var positionMarker: Marker? = null
    /**
     * Passed to the pin generator, and needed together with location before the fullscreen map can
     * open.
     */
    var category: Sport? = null
    private val POSITION_MARKER_TAG = "position_marker_tag"
    private lateinit var viewModel: EventAddLocationViewModel

    override fun layoutId() = R.layout.fragment_event_add_location

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment through the viewModelFactory supplied by BaseFragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventAddLocationViewModel::class.java]
    }

    // Re-run the resume logic when the fragment becomes visible while already resumed
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()

        // A fragment resumed while its hint is false does nothing here; setUserVisibleHint calls
        // onResume again once it becomes visible.
        if (!userVisibleHint) return

        // Running setLocation again repeats the Places or geocoder lookup each time the fragment
        // is shown.
        location?.let {
            setLocation(it)
        }

        if (activity is EventAddActivity) {
            (activity as EventAddActivity).let {
                // The host gets the current value even when it is null.
                it.setLocation(location)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (childFragmentManager.findFragmentById(R.id.fragmentMap) as InsideScrollMapFragment).let {
            it.setListener(object : InsideScrollMapFragment.OnTouchListener {
                override fun onTouch() {
                    // Stops the scroll view from taking the touch, so drags pan the map instead of
                    // scrolling the page.
                    requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).requestDisallowInterceptTouchEvent(true)
                }
            })
            // Leads to onMapReady once the map is loaded.
            it.getMapAsync(this)
        }

        // The address search itself is handled by the host activity.
        requireView().findViewById<View>(R.id.btnLocationAddress).onClick {
                if (activity is EventAddActivity) {
                    (activity as EventAddActivity).openFindLocationIntent()
                }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // Listeners are registered here, so clicks and drags are only handled after the map is
        // ready.
        googleMap.setOnMarkerClickListener(this)
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMarkerDragListener(this)

        if (location != null) {
            requireView().findViewById<LinearLayout>(R.id.flMapContainer).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.flMapContainer).gone()
        }

        // The !! operators throw if the stored location has no latitude or longitude.
        location?.let { LatLng(it.latitude!!.toDouble(), it.longitude!!.toDouble()) }?.let {
            displayLocation(true, it, category)
        }
    }

    fun setLocation(_location: Location?) {
        // The value is stored before the null check, so passing null clears the location but
        // leaves the fields and map as they were.
        location = _location

        if (_location == null) {
            return
        }

        if (requireView().findViewById<LinearLayout>(R.id.llLocation) == null) {
            return
        }

        // A location without both coordinates is stored but never shown.
        if (_location.latitude != null && _location.longitude != null) {
            // A place ID with no name goes to the Places lookup. Otherwise a missing name is built
            // from the address parts, e.g. street "Main", number "5", city "Town", country "Land"
            // gives "Main 5, Town, Land".
            if (!TextUtils.isEmpty(location!!.placeLocationId) && TextUtils.isEmpty(location!!.name)) {
                setLocationPlaceDetails(location)
            } else {
                if (TextUtils.isEmpty(location!!.name)) {
                    val address = listOf(listOf(location!!.street, location!!.number).joinToString(" "),
                            location!!.city,
                            location!!.country).joinToString(", ")
                    location!!.name = address
                }
                setLocationGeocoder(location)
            }
        }
    }


    private fun setLocationPlaceDetails(location: Location?) {
        // Task listeners run on the main thread by default, so the view can be touched inside
        // onComplete.
        val mGeoDataClient = Places.getGeoDataClient(requireActivity(), null)
        mGeoDataClient.getPlaceById(location?.placeLocationId)
                .addOnCompleteListener(object : OnCompleteListener<PlaceBufferResponse> {
                    override fun onComplete(task: Task<PlaceBufferResponse>) {
                        // A failed task changes nothing and never reaches the geocoder.
                        if (task.isSuccessful) {
                            val places = task.result
                            if (places != null) {
                                // Only the first returned place is used; its fields overwrite
                                // those of the location object.
                                places.get(0)?.let { place ->
                                    location?.placeLocationId = place.id
                                    location?.name = place.name.toString()
                                    location?.addressName = place.address.toString()
                                    location?.latitude = place.latLng.latitude
                                    location?.longitude = place.latLng.longitude
                                }
                            }
                            // The reply can arrive after the view is destroyed, and the geocoder
                            // step needs a view to update.
                            if (view != null) {
                                setLocationGeocoder(location)
                            }
                            // Frees the place buffer once its data has been copied out.
                            task.result?.release()
                        }
                    }
                })
    }

    private fun setLocationGeocoder(location: Location?) {
        if (location?.latitude != null && location.longitude != null) {
            val geocoder = Geocoder(activity)

            // getFromLocation blocks, so it runs on a plain thread, and only the assignment of its
            // results is posted back to the UI thread.
            Thread {
                try {
                    val list = geocoder.getFromLocation(location.latitude!!.toDouble(), location.longitude!!.toDouble(), 1)
                    activity?.runOnUiThread {
                        // An empty result, or a view that no longer exists, leaves both the
                        // location and the UI unchanged.
                        if (view != null && list != null && list.isNotEmpty()) {
                            location.country = list[0].countryName
                            location.city = list[0].locality
                            location.zip = list[0].postalCode
                            location.street = list[0].thoroughfare
                            location.number = list[0].subThoroughfare
                            updateLocationData(location)
                        }
                    }
                } catch (e: Exception) {
                    // Geocoder failures are only printed, so the UI keeps its previous state.
                    e.printStackTrace()
                }
            }.start()
        }
    }

    private fun updateLocationData(location: Location?) {
        // The location block is enabled, with matching alpha, only when a location exists.
        requireView().findViewById<LinearLayout>(R.id.llLocation).setEnabledWithAlpha(location != null)

        requireView().findViewById<TextInputLayout>(R.id.tilLocationName).editText?.setText(location?.locationName)
        requireView().findViewById<TextInputLayout>(R.id.tilLocationAddress).editText?.setText(location?.address)

        // City "Town" with country "Land" gives "Town, Land"; with only a country it gives "Land";
        // with neither it gives null, which clears the field.
        val title = when {
            location?.city?.length ?: 0 > 0 && location?.country?.length ?: 0 > 0 -> String.format("%s, %s", location?.city,
                    location?.country)
            location?.city?.length ?: 0 > 0 -> location?.city
            location?.country?.length ?: 0 > 0 -> location?.country
            else -> null
        }
        requireView().findViewById<TextInputLayout>(R.id.tilLocationCity).editText?.setText(title)


        // A non-null location shows the map and pin, and throws if its coordinates are null; a
        // null location hides the container.
        location?.let { LatLng(it.latitude!!.toDouble(), it.longitude!!.toDouble()) }?.let {
            requireView().findViewById<LinearLayout>(R.id.flMapContainer).visible()
            displayLocation(true, it, category)
        } ?: run {
            requireView().findViewById<LinearLayout>(R.id.flMapContainer).gone()
        }

        if (activity is EventAddActivity) {
            (activity as EventAddActivity).setLocation(location)
        }
    }

    override fun onMapClick(loc: LatLng?) {
        // Both values are cast to Parcelable to travel in the intent; the tapped coordinate itself
        // is ignored.
        if (location != null && category != null) {
            startActivityForResult(activity?.intentFor<MapFullscreenActivity>(
                    MapFullscreenActivity.EXTRA_EVENT_LOCATION to location as Parcelable,
                    MapFullscreenActivity.EXTRA_SPORT to category as Parcelable
            ), REQUEST_EDIT_LOCATION_FULLSCREEN)
        }
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning true consumes the click, so the map skips its default camera move and info
        // window.
        return true
    }

    override fun onMarkerDragEnd(marker: Marker?) {
        // The new coordinates are written into location in place; no new geocoding runs and the
        // host is not told here.
        location?.latitude = marker?.position?.latitude
        location?.longitude = marker?.position?.longitude

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker?.position))
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    private fun displayLocation(zoomCamera: Boolean, selectedLocation: LatLng?, sport: Sport?) {
        hideKeyboard()

        if (selectedLocation != null) {
            context?.let {
                // Pin bitmaps are produced asynchronously; the pin is added and the camera moved
                // only in onSuccess, zooming to level 16 when zoomCamera is true and otherwise
                // keeping the current zoom.
                MapUtil(it).generatePinBitmap(Color.parseColor("#5AD485"), Color.parseColor("#5AD485"), Color.WHITE, sport, object : MapUtil.BitmapCallback() {

                    override fun onSuccess(pinUnselected: Bitmap, pinSelected: Bitmap) {
                        createAndAddPin(selectedLocation, pinUnselected, pinSelected)

                        if (zoomCamera) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 16f))
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedLocation))
                        }
                    }

                })
            }
        } else {
            // Without coordinates there is nothing to draw, so a dialog with only a close button
            // is shown.
            MaterialDialog.Builder(requireActivity())
                    .title(R.string.profile_edit_location)
                    .content(R.string.profile_edit_location_empty)
                    .negativeText(R.string.global_close)
                    .negativeColor(
                            resources.getColor(R.color.colorAccent)
                    )
                    .build().let {
                        it.show()
                    }
        }
    }

    fun createAndAddPin(latLng: LatLng, bitmap: Bitmap, bitmapSelected: Bitmap) {
        // Removing the old marker first keeps at most one pin on the map.
        positionMarker?.remove()

        positionMarker = googleMap.addMarker(MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .flat(true)
                .zIndex(2f)
                .anchor(1.px / bitmapSelected.width.toFloat(), (bitmapSelected.height - 2.px) / bitmapSelected.height.toFloat())
                .draggable(true))
        // The tag marks this marker as the position pin.
        positionMarker?.tag = POSITION_MARKER_TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_LOCATION_FULLSCREEN && resultCode == Activity.RESULT_OK && data != null) {
            // Only the pin is redrawn here. onResume, which runs after this callback, passes the
            // new location through setLocation and to the host.
            location = data.getParcelableExtra(MapFullscreenActivity.EXTRA_EVENT_LOCATION)
            if (location?.latitude != null && location?.longitude != null) {
                LatLng(location?.latitude!!.toDouble(), location?.longitude!!.toDouble()).let {
                    displayLocation(true, it, category)
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the reply from the fullscreen map.
         */
        val REQUEST_EDIT_LOCATION_FULLSCREEN = 4188
    }
}
