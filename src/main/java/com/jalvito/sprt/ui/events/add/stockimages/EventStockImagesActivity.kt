/*
 * Lets the user choose an event image, either from stock images for a sport shown in a two-column
 * grid or from the camera or gallery, and returns the choice to the caller as an activity result.
 * onCreate reads the sport id and a preselected URL from the intent, registers the observer and
 * then requests the images. The observer maps loading, success and error states onto the progress,
 * grid and error views. A usable photo or the save menu item leads to setResult, which replies
 * with either a chosen URL or an unselected flag and finishes.
 */
package com.jalvito.sprt.ui.events.add.stockimages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.ImagePickerUtil
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.activity_event_stock_images.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventStockImagesActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_event_stock_images

    companion object {
        /**
         * The same key carries the preselected URL in the incoming intent and the chosen URL or
         * file path in the result.
         */
        const val EXTRA_IMAGE_URL_SELECTED = "extra-image-url-selected"
        const val EXTRA_IMAGE_URL_UNSELECTED = "extra-image-url-unselected"
        const val EXTRA_SPORT_ID = "extra-sport-id"
    }

    private lateinit var adapter: EventStockImagesAdapter
    private lateinit var viewModel: EventStockImagesViewModel

    /**
     * Sport 1 is used when the intent has no sport id, and every reload and retry reuses this
     * value.
     */
    private var sportId = 1
    private var imageUrlSelected: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventStockImagesViewModel::class.java)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_x)

        // Picker type: 0 = camera, 1 = gallery
        newPhoto.onClick { takePhoto(0L) }
        fromGallery.onClick { takePhoto(1L) }

        // The value may be null, and it goes to the adapter with each non-empty list that loads.
        imageUrlSelected = intent.getStringExtra(EXTRA_IMAGE_URL_SELECTED)
        sportId = intent.getIntExtra(EXTRA_SPORT_ID, sportId)

        recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = EventStockImagesAdapter()
        recyclerView.adapter = adapter

        // The observer is registered before the first fetch so that this fetch's states reach the
        // views.
        registerViewModelObserver()
        viewModel.getStockImages(sportId)

        btnErrorRefresh.onClick { viewModel.getStockImages(sportId) }
    }

    private fun registerViewModelObserver() {
        viewModel.stockImagesData.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                hideGlobalProgress()
                errorView.gone()

                val images = resource.data
                // An empty list hides the grid and leaves the error view hidden, so the screen
                // shows no images and no error.
                if (images.isEmpty()) {
                    recyclerView.gone()
                } else {
                    recyclerView.visible()
                    adapter.setImageUrls(images, imageUrlSelected)
                }
            } else if (resource is Resource.Error) {
                hideGlobalProgress()

                errorView.visible()
                // The retry callback fetches images again for the same sport id.
                errorView.bindThrowable(resource.throwable) {
                    viewModel.getStockImages(sportId)
                }
            } else if (resource is Resource.Loading) {
                errorView.gone()
                showGlobalProgress()
            }
        })
    }

    private fun takePhoto(type: Long) {
        // A cancelled pick, or a result with no existing file, leaves the screen open.
        ImagePickerUtil().getPickerObservable(this, type, 1L)
            .subscribeBy(
                onNext = { response ->
                    if (response.resultCode() == Activity.RESULT_OK) {
                        val file = response.data().file
                        if (file != null && file.exists()) {
                            // A local file path is returned under the same key as a stock image
                            // URL.
                            setResult(imageUrl = file.absolutePath)
                        }
                    }
                },
                onError = Throwable::printStackTrace
            )
    }

    /**
     * A null or empty value becomes the unselected flag, so saving with nothing selected returns
     * EXTRA_IMAGE_URL_UNSELECTED set to true.
     */
    private fun setResult(imageUrl: String?) {
        val intent = Intent()
        if (!imageUrl.isNullOrEmpty()) {
            intent.putExtra(EXTRA_IMAGE_URL_SELECTED, imageUrl)
        } else {
            intent.putExtra(EXTRA_IMAGE_URL_UNSELECTED, true)
        }
        // Both outcomes report RESULT_OK, so the caller can tell a choice from a removal only by
        // which extra is present.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile_edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_save -> {
                // Save returns whatever the adapter holds as selected, and a null selection is
                // sent as unselected.
                setResult(imageUrl = adapter.selectedImageUrl)
            }
        }
        // Other items, such as the home arrow, go to the base handling.
        return super.onOptionsItemSelected(item)
    }
}
