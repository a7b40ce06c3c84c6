/*
 * Shows an optional array of public profiles as list rows with an avatar, a name with the age
 * appended, and a city. Tapping a row passes that profile's user id to the supplied callback.
 * onCreateViewHolder inflates a row, ViewHolder looks up its four views once, and onBindViewHolder
 * fills them for one position.
 */
package com.jalvito.sprt.ui.home.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.PublicProfile
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import java.text.SimpleDateFormat
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.LocalDate
import org.joda.time.Years

class PublicProfilesHorizontalListAdapter(
    private val userList: Array<PublicProfile>?,
    private val itemClick: ((String) -> Unit)
) : RecyclerView.Adapter<PublicProfilesHorizontalListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ProfilesHorlListAdapter"
        private const val BIRTHDAY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(
            R.layout.list_train_with_me_profile_item,
            viewGroup,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null array counts as zero rows, so onBindViewHolder is never asked to bind from it.
        return userList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        val user = userList?.get(index)
        // Glide loads only a non-empty URL. Otherwise the avatar shows the placeholder.
        val url = user?.profilePictureUrl
        if (!url.isNullOrEmpty()) {
            Glide.with(holder.icon.context)
                .load(url)
                .into(holder.icon)
        } else {
            // Clearing cancels any Glide load still pending on a recycled row, so an earlier
            // profile's picture cannot replace the placeholder.
            Glide.with(holder.icon.context).clear(holder.icon)
            holder.icon.setImageResource(R.drawable.photo_register)
        }
        // A null or empty firstName falls back to fullName.
        holder.name.text = if (user?.firstName.isNullOrEmpty()) user?.fullName else user?.firstName
        user?.dateOfBirth?.let { date ->
            try {
                // Parsing reads from the start of the text and ignores any trailing characters.
                // Text that does not match throws, and the catch below leaves the name without an
                // age.
                val format = SimpleDateFormat(BIRTHDAY_DATE_FORMAT)
                val mDate = format.parse(date)
                val age =
                    Years.yearsBetween(LocalDate(mDate.time), LocalDate()).years
                // Years.yearsBetween counts only full years, so a result of 0 or less appends
                // nothing; 34 gives "name, 34".
                holder.name.text = "${holder.name.text}${if (age > 0) ", $age" else ""}"
            } catch (ex: Exception) {
                Log.e(TAG, "error parsing datetime", ex)
            }
        }
        holder.location.text = user?.location?.city
        // The listener is set again on every bind, so a recycled row reports its current user. A
        // null userId makes the tap do nothing.
        holder.rootView.onClick { user?.userId?.let { itemClick.invoke(it) } }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.itemRootView)
        val icon: RoundedImageView = itemView.findViewById(R.id.iv_avatar)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val location: TextView = itemView.findViewById(R.id.tv_location)
    }

}
