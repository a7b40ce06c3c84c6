/*
 * Builds one ViewPager page per public profile by inflating a layout and filling in the picture,
 * the name (with an age when one can be worked out), the location and the quote. instantiateItem
 * adds the page to the container and returns the view itself as the page key. isViewFromObject
 * matches that key by equality, and destroyItem removes it. A null profile list gives zero pages.
 * Tapping the name passes the profile's user id to nameClick, but only when the id is non-null.
 */
package com.jalvito.sprt.ui.home.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.PublicProfile
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.LocalDate
import org.joda.time.Years

class ProfilesPagerAdapter(private val context: Context, private val profiles: ArrayList<PublicProfile>?, private val nameClick: (userId: String) -> Unit) : PagerAdapter() {

    companion object {
        private const val TAG = "ProfilesPagerAdapter"
        private const val BIRTHDAY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.list_train_with_me_profile_detail_item, collection, false) as ViewGroup

        val profile = profiles?.get(position)
        Glide.with(context)
                .load(profile?.profilePictureUrl)
                .into(layout.findViewById<ImageView>(R.id.iv_user_picture))
        layout.findViewById<TextView>(R.id.tv_name).text = profile?.getName()
        // Appends the age to the name when the birth date can be parsed
        profile?.dateOfBirth?.let {
            // Any parse failure, such as text that does not match the pattern, is logged, and the
            // name is left without an age.
            try {
                val dateFormat = SimpleDateFormat(BIRTHDAY_DATE_FORMAT)
                val date = dateFormat.parse(it)
                val birthDate = LocalDate(date.time)
                // Years.yearsBetween counts only completed years, so someone whose birthday is
                // tomorrow still gets their previous age.
                val years = Years.yearsBetween(birthDate, LocalDate())
                val age = years.years
                // An age of 0 or less, from a birth date under a year ago or in the future, leaves
                // the name as it is.
                layout.findViewById<TextView>(R.id.tv_name).text = layout.findViewById<TextView>(R.id.tv_name).text.toString() + if (age > 0) ", $age" else ""
            } catch (e: Exception) {
                Log.e(TAG, "error parsing datetime", e)
            }
        }

        layout.findViewById<TextView>(R.id.tv_name).onClick {
            profile?.userId?.let { nameClick(it) }
        }

        layout.findViewById<TextView>(R.id.tv_location).text = profile?.location?.city

        layout.findViewById<TextView>(R.id.tv_quote).text = profile?.quote
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = profiles?.count() ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
