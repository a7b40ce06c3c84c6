/*
 * Lets the user pick a place and return it to the caller as a Location, choosing it by search, by
 * tapping the map, by dragging the marker, or from the device position. Search tries Places
 * autocomplete first and falls back to the platform Geocoder; tapping a result resolves its
 * details. Every path ends by filling selectedAddress, selectedLocation and isCurrentLocation, and
 * most then call displayLocation to redraw the single position marker. The map-dependent parts can
 * only run after onMapReady has assigned googleMap, which is also where the device-location flow
 * starts. The save button hands selectedAddress back through the result intent.
 */
package com.jalvito.sprt.ui.profile.edit.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.ui.common.base.LocationActivity
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.px
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.MapUtil
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Places

import java.io.IOException
import java.util.concurrent.Callable

import kotlinx.android.synthetic.main.activity_profile_edit_location.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Registers itself as the map-ready, marker-click, map-click and marker-drag listener, so all map
 * events come back to this one instance and its shared selection fields.
 */
class ProfileEditLocationActivity : LocationActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener {

    /**
     * Result keys: EXTRA_LOCATION carries the chosen Location as a Parcelable, and
     * EXTRA_IS_CURRENT_LOCATION carries a Boolean.
     */
    companion object {
        val EXTRA_LOCATION = "extra-location"
        val EXTRA_IS_CURRENT_LOCATION = "extra-is-current-location"
    }

    private val UPDATE_INTERVAL_IN_MILLISECONDS = 10000L
    /**
     * Half the update interval: 10000 / 2 = 5000 ms.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    private lateinit var viewModel: ProfileEditLocationViewModel

    /**
     * Stored on the position marker's tag in displayLocation.
     */
    private val POSITION_MARKER_TAG = "position_marker_tag"
    /**
     * Drawable resource turned into the marker bitmap, with a shadow added by MapUtil.addShadow.
     */
    private var markerDescriptor = R.drawable.ic_dot_location_big

    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Holds the single marker drawn by displayLocation; it is removed before a new one is added,
     * so at most one exists.
     */
    private var positionMarker: Marker? = null
    /**
     * Set to true only in the fetchLocation callback; every other selection path sets it to false
     * before saving.
     */
    var isCurrentLocation = true

    /**
     * The value returned on save; while it is null, the save button does nothing.
     */
    var selectedAddress: Location? = null
    /**
     * Coordinates of the current selection, used to place the marker and the camera.
     */
    var selectedLocation: LatLng? = null
    /**
     * Latest device fix, written by both the one-shot request and the periodic updates in
     * fetchLocation.
     */
    var userLocation: LatLng? = null
    /**
     * Backs the search-results list; it is replaced with an empty list whenever the results should
     * disappear.
     */
    var adapter: ProfileEditLocationAdapter = ProfileEditLocationAdapter()

    override fun layoutId(): Int = R.layout.activity_profile_edit_location

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelFactory comes from the base activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileEditLocationViewModel::class.java)

        ivBack.onClick {
            onBackPressed()
        }

        // Returns RESULT_OK and finishes only when something has been selected.
        ivSave.onClick {
            if (selectedAddress != null) {
                val resultIntent = Intent()
                // The cast selects the Parcelable overload of putExtra; it throws
                // ClassCastException if the value is not Parcelable.
                resultIntent.putExtra(EXTRA_LOCATION, selectedAddress!! as Parcelable)
                resultIntent.putExtra(EXTRA_IS_CURRENT_LOCATION, isCurrentLocation)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }

        (supportFragmentManager.findFragmentById(R.id.fr_map) as SupportMapFragment).getMapAsync(this)

        // Choosing a search result makes it the selection, empties the list, and resolves its
        // coordinates with showOnMap set to true, which draws it on the map.
        adapter.setOnItemClickListener(object : ProfileEditLocationAdapter.OnItemClickListener {
            override fun onItemClick(item: Location) {
                selectedAddress = item
                isCurrentLocation = false
                adapter.items = ArrayList()
                // getPlaceDetails can throw synchronously on its name-geocoding path (for example,
                // when there are no results); the dialog's retry repeats the same call.
                try {
                    getPlaceDetails(item, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideGlobalProgress()
                    MaterialDialog.Builder(this@ProfileEditLocationActivity)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_connection_error)
                            .positiveText(R.string.global_retry)
                            .negativeText(R.string.global_close)
                            .positiveColorRes(R.color.colorLightAccent)
                            .negativeColorRes(R.color.colorLightAccent)
                            .onPositive { _: MaterialDialog, _: DialogAction -> try { getPlaceDetails(item, true) } catch (e: Exception) { e.printStackTrace(); hideGlobalProgress() } }
                            .build().show()
                }
            }
        })
        // Starts with an empty results list.
        adapter.items = ArrayList()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(CustomDividerItemDecoration(this))

        findViewById<SearchView>(R.id.sv_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text empties the list and hides the empty-state view, with no new
                // search.
                if (newText.length == 0) {
                    llEmpty.gone()
                    adapter.items = ArrayList()
                }
                return true
            }

            // A search runs only on submit, not on every keystroke; returning false leaves
            // SearchView to do its default submit handling as well.
            override fun onQueryTextSubmit(search: String): Boolean {
                hideKeyboard()
                findViewById<SearchView>(R.id.sv_search).clearFocus()
                searchAddress(search)
                return false
            }

        })
        // Replaces the close button's handler so that it also hides the keyboard, clears the
        // results, and hides the empty-state view.
        findViewById<SearchView>(R.id.sv_search).findViewById<View>(R.id.search_close_btn).setOnClickListener {
            hideKeyboard()
            findViewById<SearchView>(R.id.sv_search).setQuery("", false)
            findViewById<SearchView>(R.id.sv_search).clearFocus()
            llEmpty.gone()
            adapter.items = ArrayList()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the periodic updates started by fetchLocation once the activity is no longer
        // visible.
        stopLocationUpdates()
    }

    /**
     * Configures the map, then starts the device-location flow through the permission helper. The
     * location button is wired here rather than in onCreate, so fetchLocation cannot run before
     * googleMap is set.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.setOnMarkerClickListener(this)
        with(googleMap.uiSettings) {
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
        }
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMarkerDragListener(this)

        // Passes setUpLocationPermission as the action for the coarse and fine location
        // permissions.
        PermissionUtil.ensurePermission(this, Callable {
            googleMap.isMyLocationEnabled = false
            setUpLocationPermission()
        }, null, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        // Re-centres on the device through the same permission path.
        ivLocation.setOnClickListener {
            PermissionUtil.ensurePermission(this, Callable {
                fetchLocation()
            }, null, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }

    }

    /**
     * Reverse-geocodes the tapped point and, on success, selects it and redraws the marker there.
     * selectedLocation is updated at once, even if geocoding then yields nothing.
     */
    override fun onMapClick(loc: LatLng?) {
        selectedLocation = loc
        getLocation(selectedLocation, object : OnLocationChanged {
            override fun onLocationChanged(location: Location) {
                selectedAddress = location
                isCurrentLocation = false
                displayLocation(true, selectedLocation, selectedAddress)
            }
        })
    }

    /**
     * Each autocomplete prediction becomes a Location with only placeLocationId, name (primary
     * text) and addressName (secondary text); coordinates are resolved later by getPlaceDetails
     * when the item is tapped.
     */
    private fun searchAddress(addressString: String?) {
        pbProgress.visible()
        adapter.setItems(emptyList())
        val filter = AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE)
                .build()
        // The bounds span latitudes -85 to 85 and every longitude, with no type filter.
        Places.getGeoDataClient(this, null).getAutocompletePredictions(addressString, LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 180.0)), filter).addOnCompleteListener { task ->
            try {
                // Reading task.result inside the try routes a RuntimeRemoteException to the
                // geocoder fallback; other exceptions are not caught here.
                val result = task.result
                if (result != null) {
                    for (item in result) {
                        val location = Location()
                        location.placeLocationId = item.placeId
                        location.name = item.getPrimaryText(null).toString()
                        location.addressName = item.getSecondaryText(null).toString()
                        adapter.addItem(location)
                    }
                }
                pbProgress.gone()
                // The prediction buffer is released only after its items have been copied into
                // Locations.
                result?.release()
            } catch (e: RuntimeRemoteException) {
                // Places service unavailable, fall back to the platform geocoder
                searchAddressGeocoder(addressString, null)
            }
        }
    }

    /**
     * Forward-geocodes the text. With searchLocation null, it asks for up to 20 results, each in a
     * new Location; otherwise it asks for 1 result and fills that same object. Each result is
     * appended to the list.
     */
    private fun searchAddressGeocoder(addressString: String?, searchLocation: Location?) {
        pbProgress.visible()
        val geocoder = Geocoder(this)
        try {
            // Geocoder lookups block the calling thread until they return.
            val addresses: List<Address> = geocoder.getFromLocationName(addressString, if (searchLocation == null) 20 else 1)
            if (!addresses.isEmpty()) {
                llEmpty.gone()
                for (address in addresses) {
                    // Reuses searchLocation when given, so the caller's object is filled in place.
                    val location = searchLocation ?: Location()
                    with(address) {
                        location.country = countryName
                        location.city = locality
                        // Geocoder gives Double degrees; Location stores them as Float.
                        location.latitude = latitude.toFloat()
                        location.longitude = longitude.toFloat()
                        location.zip = postalCode
                        location.street = thoroughfare
                        location.number = subThoroughfare
                        if (TextUtils.isEmpty(location.address)) {
                            location.addressName = getAddressLine(0)
                        }
                    }
                    adapter.addItem(location)
                }
                pbProgress.gone()
            } else {
                // No matches: empty the list and show the empty-state view.
                adapter.items = ArrayList()
                llEmpty.visible()
                pbProgress.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MaterialDialog.Builder(this@ProfileEditLocationActivity)
                    .title(R.string.global_error_occured)
                    .content(R.string.global_connection_error)
                    .positiveText(R.string.global_retry)
                    .negativeText(R.string.global_close)
                    .positiveColorRes(R.color.colorLightAccent)
                    .negativeColorRes(R.color.colorLightAccent)
                    .onPositive { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        // Retry goes back to searchAddress, so Places is tried again before the
                        // geocoder.
                        searchAddress(addressString)
                    }
                    .onNegative { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                    }
                    .build().show()
        }
        // Also hides the progress bar on the error path, where the dialog opens without hiding it.
        pbProgress.gone()
    }

    /**
     * Returning true consumes the click, so the map does not run its default marker-click handling
     * (moving the camera and opening the info window).
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    /**
     * Reverse-geocodes a single result. The Location keeps the given latLng rather than the
     * geocoder's coordinates, and the callback runs synchronously only when a result exists. A
     * null latLng does nothing, and on error the dialog's retry repeats the call with the same
     * arguments.
     */
    fun getLocation(latLng: LatLng?, onLocationChanged: OnLocationChanged?) {
        if (latLng != null) {
            pbProgress.visible()
            val geocoder = Geocoder(this)
            try {
                val addresses: List<Address> = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                if (addresses.isNotEmpty()) {
                    val location = Location()
                    location.country = addresses[0].countryName
                    location.city = addresses[0].locality
                    location.latitude = latLng.latitude.toFloat()
                    location.longitude = latLng.longitude.toFloat()
                    location.zip = addresses[0].postalCode
                    location.street = addresses[0].thoroughfare
                    location.number = addresses[0].subThoroughfare

                    // The city/country label only serves as a test: addressName falls back to the
                    // first address line only when neither city nor country is non-empty. For
                    // example, "Lyon" and "France" give "Lyon, France", so addressName is left
                    // unset.
                    var addressName: String? = null
                    val city = location.city
                    val country = location.country
                    when {
                        city != null && country != null && !city.isEmpty() && !country.isEmpty() -> addressName = String.format("%s, %s", location.city, location.country)
                        city != null && !city.isEmpty() -> addressName = location.city
                        country != null && !country.isEmpty() -> addressName = location.country
                    }

                    if (TextUtils.isEmpty(addressName)) {
                        location.addressName = addresses[0].getAddressLine(0)
                    }
                    // The first address line becomes name, which displayLocation uses as the
                    // marker title.
                    location.name = addresses[0].getAddressLine(0)
                    pbProgress.gone()
                    onLocationChanged?.onLocationChanged(location)
                } else {
                    pbProgress.gone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                pbProgress.gone()
                MaterialDialog.Builder(this@ProfileEditLocationActivity)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColorRes(R.color.colorLightAccent)
                        .negativeColorRes(R.color.colorLightAccent)
                        .onPositive { _: MaterialDialog, _: DialogAction ->
                            getLocation(latLng, onLocationChanged)
                        }
                        .build().show()
            }
        }
    }

    /**
     * Called from the permission callback in onMapReady. It keeps the built-in my-location layer
     * off and fetches the position itself; the lint suppression covers the permission-guarded map
     * setter.
     */
    @SuppressLint("MissingPermission")
    fun setUpLocationPermission() {
        googleMap.isMyLocationEnabled = false
        fetchLocation()
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    /**
     * Reverse-geocodes the dropped position and retitles the existing marker instead of redrawing
     * it through displayLocation. The title is "city, country", or whichever of the two is
     * non-empty, or null; a city "Porto" with a null country gives "Porto". The camera then
     * centres at zoom 14.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.hideInfoWindow()
        getLocation(marker?.position, object : OnLocationChanged {
            override fun onLocationChanged(location: Location) {
                selectedAddress = location
                isCurrentLocation = false
                var addressName = (if (selectedAddress?.city != null && selectedAddress?.country != null && !selectedAddress?.city!!.isEmpty() && !selectedAddress?.country!!.isEmpty()) {
                    String.format("%s, %s", selectedAddress?.city, selectedAddress?.country)
                } else if (selectedAddress?.city != null && !selectedAddress?.city!!.isEmpty()) {
                    selectedAddress?.city
                } else if (selectedAddress?.country != null && !selectedAddress?.country!!.isEmpty()) {
                    selectedAddress?.country
                } else {
                    null
                })
                marker?.title = addressName
                marker?.showInfoWindow()
                selectedLocation = marker?.position
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 14f))
            }

        })
    }

    /**
     * Always removes the previous marker first. A new one is drawn only when both arguments are
     * non-null. A missing location shows an informational dialog, while a missing address alone
     * leaves the map with no marker.
     */
    fun displayLocation(centerCamera: Boolean, selectedLocation: LatLng?, selectedAddress: Location?) {
        hideKeyboard()
        positionMarker?.remove()
        if (selectedLocation != null && selectedAddress != null) {
            val latitude = selectedLocation.latitude
            val longitude = selectedLocation.longitude
            positionMarker?.remove()
            val addressName = if (!selectedAddress.city.isNullOrEmpty() && !selectedAddress.country.isNullOrEmpty()) {
                String.format("%s, %s", selectedAddress.city, selectedAddress.country)
            } else if (!selectedAddress.city.isNullOrEmpty()) {
                selectedAddress.city
            } else if (!selectedAddress.country.isNullOrEmpty()) {
                selectedAddress.country
            } else {
                null
            }
            // The shadowed bitmap's size drives the anchor computed below.
            var bitmap = MapUtil(this).addShadow(markerDescriptor)
            // The anchor puts the point (width - 2.px) / 2 / width across; for example, a 100-wide
            // bitmap with 2.px = 4 gives 0.48, just left of centre, and the same applies
            // vertically. The marker is draggable, so onMarkerDragEnd can move the selection.
            val markerOption = MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .flat(true)
                    .zIndex(2f)
                    .anchor((bitmap.width - 2.px) / 2f / bitmap.width, (bitmap.height - 2.px) / 2f / bitmap.height)
                    .draggable(true)
                    .title(selectedAddress.name)
            // Kept so that the next call can remove this marker.
            positionMarker = googleMap.addMarker(markerOption)
            positionMarker?.tag = POSITION_MARKER_TAG
            positionMarker?.showInfoWindow()
            // Zoom 14 is the same level used after a marker drag.
            if (centerCamera) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 14f))
            }
        } else {
            // The dialog appears only when the coordinates are missing.
            if (selectedLocation == null)
                MaterialDialog.Builder(this@ProfileEditLocationActivity)
                        .title(R.string.profile_edit_location)
                        .content(R.string.profile_edit_location_empty)
                        .negativeText(R.string.global_close)
                        .negativeColor(resources.getColor(R.color.colorLightAccent))
                        .build().show()
        }
    }

    /**
     * A null number becomes 0.0, so a Location without coordinates maps to 0,0.
     */
    private fun convertNumberToDouble(number: Number?): Double {
        return number?.toDouble() ?: 0.0
    }

    /**
     * Copies the first geocoder result into location. With showOnMap set, that becomes the
     * selection and is drawn; otherwise it is appended to the results list. Empty input throws a
     * bare Exception, which callers must handle.
     */
    private fun displayLocationAddress(addresses: List<Address>, location: Location, showOnMap: Boolean) {
        if (addresses.isNotEmpty()) {
            with(addresses[0]) {
                location.country = countryName
                location.city = locality
                location.latitude = latitude.toFloat()
                location.longitude = longitude.toFloat()
                location.zip = postalCode
                location.street = thoroughfare
                location.number = subThoroughfare
                if (TextUtils.isEmpty(location.address)) {
                    location.addressName = getAddressLine(0)
                }
            }
            if (showOnMap) {
                hideGlobalProgress()
                // The Float coordinates are widened back to Double for LatLng.
                selectedLocation = LatLng(convertNumberToDouble(location.latitude), convertNumberToDouble(location.longitude))
                selectedAddress = location
                isCurrentLocation = false
                displayLocation(true, selectedLocation, selectedAddress)
            } else {
                adapter.addItem(location)
                pbProgress.gone()
            }
        } else {
            throw Exception()
        }
    }

    /**
     * Two paths. With a placeLocationId, it looks the place up asynchronously with Places and then
     * reverse-geocodes the place's coordinates. Without one, it forward-geocodes name and address
     * joined by a space. showOnMap controls the global progress indicator and whether the result
     * is drawn or added to the list.
     */
    @Throws(Exception::class)
    fun getPlaceDetails(location: Location, showOnMap: Boolean) {
        val geocoder = Geocoder(this)
        if (showOnMap) {
            showGlobalProgress()
        }
        if (!TextUtils.isEmpty(location.placeLocationId)) {
            // Everything below runs later, in the completion listener, so no exception from it
            // reaches this method's caller.
            Places.getGeoDataClient(this, null).getPlaceById(location.placeLocationId).addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    showDialog()
                    if (showOnMap) hideGlobalProgress()
                    return@addOnCompleteListener
                }
                // Uses the first place in the buffer; the buffer is released after its values are
                // copied.
                task.result?.let { result ->
                    result.get(0)?.let { place ->
                        location.placeLocationId = place.id
                        location.name = place.name.toString()
                        location.addressName = "${place.address}"
                        location.latitude = place.latLng.latitude
                        location.longitude = place.latLng.longitude
                        selectedLocation = LatLng(convertNumberToDouble(location.latitude), convertNumberToDouble(location.longitude))
                        task.result?.release()
                    }
                }
                try {
                    // Reverse geocoding the place's coordinates fills country, city, zip and
                    // street. Any failure is turned into the error dialog here.
                    val addresses = geocoder.getFromLocation(convertNumberToDouble(location.latitude), convertNumberToDouble((location.longitude)), 1)
                    displayLocationAddress(addresses, location, showOnMap)
                } catch (e: Exception) {
                    showDialog()
                }
                // Hides the global progress whether or not geocoding succeeded.
                if (showOnMap) {
                    hideGlobalProgress()
                }
            }
        } else {
            try {
                // Asks for at most one result.
                val addresses = geocoder.getFromLocationName(
                        listOf(location.name, location.address).joinToString(" ").toString(),
                        1)
                displayLocationAddress(addresses, location, showOnMap)
            } catch (e: IOException) {
                showDialog()
                if (showOnMap) hideGlobalProgress()
            }
        }
    }

    /**
     * Error dialog shared by getPlaceDetails; it has no button callbacks attached.
     */
    private fun showDialog() {
        MaterialDialog.Builder(this@ProfileEditLocationActivity)
                .title(R.string.global_error_occured)
                .content(R.string.global_connection_error)
                .positiveText(R.string.global_retry)
                .negativeText(R.string.global_close)
                .positiveColorRes(R.color.colorLightAccent)
                .negativeColorRes(R.color.colorLightAccent)
                .build().show()
    }

    /**
     * requestLocationSettings and the request methods come from LocationActivity. The one-shot fix
     * is reverse-geocoded and becomes the selection, with isCurrentLocation set to true. The
     * periodic updates only refresh userLocation, so later fixes never move the chosen marker.
     */
    fun fetchLocation() {
        requestLocationSettings({
            requestLocation({ location ->
                userLocation = LatLng(location.latitude, location.longitude)
                selectedLocation = LatLng(location.latitude, location.longitude)
                getLocation(selectedLocation, object : OnLocationChanged {
                    override fun onLocationChanged(location: Location) {
                        selectedAddress = location
                        isCurrentLocation = true
                        displayLocation(true, selectedLocation, selectedAddress)
                    }
                })
            })
            requestLocationUpdates({ location ->
                userLocation = LatLng(location.latitude, location.longitude)
            })
        })
    }

    /**
     * Draws the divider drawable under each visible child, spanning the list's width minus its
     * padding.
     */
    class CustomDividerItemDecoration : RecyclerView.ItemDecoration {

        var mDivider: Drawable? = null

        /**
         * Leaves mDivider null; the null-safe calls below then draw nothing.
         */
        constructor()

        constructor(context: Context) : this() {
            mDivider = context.resources.getDrawable(R.drawable.line_divider)

        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child?.layoutParams as RecyclerView.LayoutParams

                // A child whose bottom is 200 with a bottom margin of 8, and a 2-pixel-high
                // divider, gives the bounds top 208 and bottom 210.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (mDivider?.intrinsicHeight ?: 0)
                mDivider?.setBounds(left, top, right, bottom)
                mDivider?.draw(c)
            }
        }
    }

    /**
     * Callback for getLocation, invoked only after a reverse geocode returns at least one address.
     */
    interface OnLocationChanged {
        fun onLocationChanged(location: Location)
    }
}
