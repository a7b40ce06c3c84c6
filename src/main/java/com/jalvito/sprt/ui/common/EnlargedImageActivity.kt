package com.jalvito.sprt.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalvito.sprt.R
import com.squareup.picasso.Picasso

/**
 * Shows images full screen, one page each, growing out of the view that was tapped. A tap on a
 * page closes the screen.
 */
class EnlargedImageActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_IMAGE_URLS = "extra-image-urls"
        private const val EXTRA_POSITION = "extra-position"
        private const val TRANSITION_NAME = "enlarged-image"

        fun enlargeImage(activity: Activity, view: View, imageUrl: String?) =
            enlargeThirdImage(activity, view, arrayOf(imageUrl ?: ""), 0)

        /**
         * Opens all of imageUrls, starting at position.
         */
        fun enlargeThirdImage(activity: Activity, view: View, imageUrls: Array<String>, position: Int) {
            val intent = Intent(activity, EnlargedImageActivity::class.java)
                .putExtra(EXTRA_IMAGE_URLS, imageUrls)
                .putExtra(EXTRA_POSITION, position)
            ViewCompat.setTransitionName(view, TRANSITION_NAME)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME)
            activity.startActivity(intent, options.toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enlarged_image)
        val imageUrls = intent.getStringArrayExtra(EXTRA_IMAGE_URLS) ?: emptyArray()
        val pager = findViewById<ViewPager>(R.id.vpEnlargedImages)
        ViewCompat.setTransitionName(pager, TRANSITION_NAME)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = imageUrls.size

            override fun isViewFromObject(view: View, item: Any) = view == item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // An empty url shows nothing, as Picasso rejects it.
                if (!TextUtils.isEmpty(imageUrls[position])) {
                    Picasso.with(container.context).load(imageUrls[position]).into(imageView)
                }
                imageView.setOnClickListener { supportFinishAfterTransition() }
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
    }
}
