/*
 * Shows a full-screen Google Map with one pin for an event location, lets the user move that pin
 * by tapping the map or dragging it, and returns the edited location to the caller. onCreate reads
 * the location, sport, event and preview flag from the intent and requests the map asynchronously.
 * onMapReady then sets up touch listeners, but only outside preview mode, and draws the first pin.
 * Each tap or finished drag writes new coordinates into the shared location object, clears its
 * place and address names, and reverse-geocodes fresh address parts into it. The save menu item
 * exists only outside preview mode and finishes the screen with that location as the result.
 */
package com.jalvito.sprt.ui.events.add.location.fullcreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.getPx
import com.jalvito.sprt.ui.common.util.MapUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.activity_map_fullscreen.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MapFullscreenActivity : BaseActivity(), OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {

    /**
     * Tag attached to the single position pin created in createAndAddPin.
     */
    private val POSITION_MARKER_TAG = "position_marker_tag"

    /**
     * Intent keys; EXTRA_EVENT_LOCATION is read as input in onCreate and reused as the result key
     * when saving.
     */
    companion object {
        val EXTRA_EVENT = "extra-event"
        val EXTRA_SPORT = "extra-sport"
        val EXTRA_EVENT_LOCATION = "extra-event-location"
        val EXTRA_PREVIEW_MODE = "extra-preview-mode"
    }

    private lateinit var viewModel: MapFullscreenViewModel
    /**
     * Defaults to an empty Event when no EXTRA_EVENT is supplied; only its name is read, to pick
     * the title.
     */
    var event: Event = Event()
    /**
     * The location being edited: map taps and drags mutate this same object, and save returns it;
     * it stays null if the intent carried none.
     */
    var location: Location? = null

    private var positionMarker: Marker? = null
    private var googleMap: GoogleMap? = null
    private var previewMode: Boolean = false
    private var sport: Sport? = null

    /**
     * Save puts the current location, possibly null, under EXTRA_EVENT_LOCATION with RESULT_OK and
     * closes the screen; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_save -> {
                val resultIntent = Intent()
                resultIntent.putExtra(EXTRA_EVENT_LOCATION, location as Parcelable?)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // In preview mode no menu is inflated, so the save action cannot be reached.
        if (!previewMode)
            menuInflater.inflate(R.menu.menu_profile_edit, menu)
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_map_fullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MapFullscreenViewModel::class.java)

        location = intent.getParcelableExtra<Location>(EXTRA_EVENT_LOCATION)
        sport = intent.getParcelableExtra<Sport>(EXTRA_SPORT)
        previewMode = intent.getBooleanExtra(EXTRA_PREVIEW_MODE, false)

        if (intent.hasExtra(EXTRA_EVENT))
            event = intent.getParcelableExtra(EXTRA_EVENT)

        // The title falls back to the sport name when the event name is null or empty.
        tvTitle.text = if (event.name.isNullOrEmpty()) sport?.sportName else event.name

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        ivBack.onClick { onBackPressed() }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        // The map arrives later in onMapReady, and googleMap stays null until then, which is why
        // every use of it is null-safe.
        mapFragment.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        // In preview mode no listeners are registered, so taps and drags change nothing.
        if (!previewMode) {
            googleMap?.setOnMapClickListener(this)
            googleMap?.setOnMarkerDragListener(this)
            googleMap?.setOnMarkerClickListener(this)
        }

        val latLng =
                if (location != null) LatLng(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
                else null

        // A pin and zoom are applied only when a starting location was passed; otherwise the map
        // opens with no pin.
        if (latLng != null) displayLocation(true, latLng, sport)
    }

    private fun displayLocation(zoomCamera: Boolean, selectedLocation: LatLng?, sport: Sport?) {
        hideKeyboard()
        if (selectedLocation != null) {
            // The pin bitmaps come back through a callback, so the marker and the camera move
            // happen when MapUtil calls onSuccess, not during this call.
            MapUtil(this).generatePinBitmap(
                    ContextCompat.getColor(this, R.color.colorLightAccent),
                    ContextCompat.getColor(this, R.color.colorLightAccent),
                    Color.WHITE,
                    sport,
                    object : MapUtil.BitmapCallback() {
                        override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                            createAndAddPin(selectedLocation, bitmap, bitmapSelected)

                            // The first display zooms to level 14; later taps only pan, keeping
                            // the user's current zoom.
                            if (zoomCamera)
                                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 14f))
                            else
                                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(selectedLocation))
                        }
                    })
        } else
            MaterialDialog.Builder(this).title(R.string.profile_edit_location)
                    .content(R.string.profile_edit_location_empty)
                    .negativeText(R.string.global_close)
                    .negativeColor(resources.getColor(R.color.colorLightAccent))
                    .build().show()
    }

    fun createAndAddPin(latLng: LatLng, bitmap: Bitmap, bitmapSelected: Bitmap) {
        // Removing the previous marker first keeps at most one position pin on the map.
        positionMarker?.remove()
        // The anchor is given as fractions of the selected bitmap's size. For example, if getPx(1)
        // were 3, getPx(2) were 6 and the bitmap 60 by 90, the anchor is (3/60, 84/90) = (0.05,
        // 0.93), a point near the bottom-left.
        val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .flat(true)
                .zIndex(2f)
                .anchor(getPx(1).toFloat() / bitmapSelected.width, (bitmapSelected.height - getPx(2)).toFloat() / bitmapSelected.height)
                .draggable(true)
        positionMarker = googleMap?.addMarker(markerOptions)
        positionMarker?.tag = POSITION_MARKER_TAG
    }

    /**
     * Coordinates are set first, then the name and address fields of the old place are cleared,
     * and reverse geocoding fills country, city, zip, street and number for the new point before
     * the pin is redrawn without zooming.
     */
    override fun onMapClick(loc: LatLng?) {
        location?.latitude = loc?.latitude
        location?.longitude = loc?.longitude

        location?.placeLocationId = null
        location?.name = null
        location?.locationName = null
        location?.address = null
        location?.addressName = null
        initLocationGeocoder(location)

        if (loc != null) displayLocation(false, loc, sport)
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning true consumes the tap, so the map's default marker behaviour, such as an info
        // window or centring the camera, does not run.
        return true
    }

    /**
     * This does the same update as onMapClick, but the marker already sits at its new position, so
     * the camera is only animated there and the pin is not redrawn.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        location?.latitude = marker?.position?.latitude
        location?.longitude = marker?.position?.longitude

        location?.placeLocationId = null
        location?.name = null
        location?.locationName = null
        location?.address = null
        location?.addressName = null
        initLocationGeocoder(location)

        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker?.position))
    }

    /**
     * Required by the drag listener; the location changes only once dragging ends.
     */
    override fun onMarkerDrag(marker: Marker?) {

    }

    override fun onMarkerDragStart(marker: Marker?) {

    }

    /**
     * Looks up at most one address for the location's coordinates, and getFromLocation blocks the
     * calling thread while it does so.
     */
    private fun initLocationGeocoder(location: Location?) {
        if (location?.latitude != null && location?.longitude != null) {
            val geocoder = Geocoder(this)
            try {
                val addresses: List<Address> = geocoder.getFromLocation(
                        location.latitude?.toDouble() ?: 0.0,
                        location.longitude?.toDouble() ?: 0.0,
                        1)


                if (addresses.isNotEmpty()) {
                    location.country = addresses[0].countryName
                    location.city = addresses[0].locality
                    location.zip = addresses[0].postalCode
                    location.street = addresses[0].thoroughfare
                    location.number = addresses[0].subThoroughfare

                    // Both callers have just cleared address, so addressName is refilled from the
                    // first address line whenever a match is found.
                    if (TextUtils.isEmpty(location.address))
                        location.addressName = addresses[0].getAddressLine(0)
                }
            } catch (e: Exception) {
                // On any geocoder exception the new coordinates stay set, the cleared name and
                // address fields remain empty, and a short toast is shown.
                val duration = Toast.LENGTH_SHORT
                val toast = Toast.makeText(this, R.string.global_no_location_error, duration)
                toast.show()
            }
        }
    }
}
