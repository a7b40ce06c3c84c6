/*
 * Shows a list of fitness centers as single-choice rows, each with a radio button, the center's
 * name and an icon loaded by Picasso. A caller hands in the list through one of the two
 * setMemberships overloads, one of which also registers the selection callback. Tapping a row
 * updates selectedMembership and selectedHolder and reports the new choice, or null, to that
 * callback, then rebinds every row. Cropped icons are cached by fitnessCenterId, so rebinding a
 * row reuses the bitmap instead of starting a new request.
 */
package com.jalvito.sprt.ui.events.add.details.membership

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import kotlinx.android.synthetic.main.view_membership_item.view.*

class EventAddMembershipAdapter : RecyclerView.Adapter<EventAddMembershipAdapter.EventAddMembershipViewHolder>() {

    // Always replaced by a fresh copy in setMemberships, so later changes to the caller's list do
    // not reach the adapter.
    private var membershipList = arrayListOf<FitnessCenter>()

    // Compared with == (equals) in onBindViewHolder to decide which radio button is checked, and
    // set to null when the checked row is tapped again.
    var selectedMembership: FitnessCenter? = null

    private var onMembershipSelected: OnMembershipSelected? = null

    var selectedHolder: EventAddMembershipViewHolder? = null

    // Maps fitnessCenterId to the cropped icon bitmap and is filled only by a successful load.
    private var membershipBitmaps = HashMap<Int, Bitmap>()

    // Registers the callback without changing the current selection.
    fun setMemberships(membershipList: List<FitnessCenter>, onMembershipSelected: OnMembershipSelected) {
        this.membershipList = ArrayList<FitnessCenter>(membershipList)
        this.onMembershipSelected = onMembershipSelected
        notifyDataSetChanged()
    }

    // Sets a preselected membership but leaves any earlier callback in place.
    fun setMemberships(membershipList: List<FitnessCenter>, membershipSelected: FitnessCenter?) {
        this.membershipList = arrayListOf<FitnessCenter>(*membershipList.toTypedArray())
        this.selectedMembership = membershipSelected
        notifyDataSetChanged()
    }

    fun selectMembership(membership: FitnessCenter) {
        selectedMembership = membership
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventAddMembershipViewHolder, position: Int) {
        val membership = membershipList[position]
        val isSelected = membership == selectedMembership
        holder.itemView.rbCheck.isChecked = isSelected
        holder.itemView.rbCheck.text = membership.name

        // The listener is reattached on every bind, so it always captures the membership currently
        // bound to this holder.
        holder.itemView.rlContainer?.setOnClickListener {
            holder.itemView.rbCheck.isChecked = !holder.itemView.rbCheck.isChecked
            if (holder.itemView.rbCheck.isChecked) {
                selectedHolder?.itemView?.rbCheck?.isChecked = membership == selectedMembership
                selectedMembership = membership
                selectedHolder = holder
            } else {
                selectedMembership = null
                selectedHolder = null
            }
            // Runs after the fields are updated, so the callback receives the new selection, or
            // null when the row was unchecked.
            onMembershipSelected?.onMembershipSelected(selectedMembership)
            notifyDataSetChanged()
        }
        // A recycled holder may still have a request in flight for its previous row; cancelling it
        // keeps that result from landing in the wrong row.
        holder.target?.let { Picasso.with(holder.itemView.context).cancelRequest(it) }
        // The !! assumes every fitness center has an id, because ids are the cache keys.
        if (membershipBitmaps.containsKey(membership.fitnessCenterId!!)) {
            holder.itemView.ivIcon?.setImageBitmap(membershipBitmaps[membership.fitnessCenterId!!])
            // The icon's top-left pixel colours the view background, falling back to colorPrimary
            // and then to black.
            val bg = membershipBitmaps[membership.fitnessCenterId!!]?.getPixel(0, 0) ?: holder.itemView.context?.resources?.getColor(R.color.colorPrimary)
            holder.itemView.ivIcon?.setBackgroundColor(bg ?: Color.BLACK)
            holder.itemView.progress.gone()
        } else {
            val picasso = Picasso.with(holder.itemView?.context)
            picasso.isLoggingEnabled = true
            val target = object : Target {
                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    holder.itemView.progress.gone()
                }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    holder.itemView.progress.visible()
                }
                override fun onBitmapLoaded(bmp: Bitmap?, from: Picasso.LoadedFrom?) {
                    holder.itemView.progress.gone()
                    bmp?.let {
                        // Crop a 4px border off the loaded image
                        val bitmap = Bitmap.createBitmap(it,
                                4,
                                4,
                                bmp.width - 8,
                                bmp.height - 8)
                        // The cached bitmap is the cropped one, so a cache hit shows the same
                        // image without a second crop.
                        membershipBitmaps.put(membership.fitnessCenterId!!, bitmap)
                        holder.itemView.ivIcon.setImageBitmap(bitmap)
                        // On the cropped bitmap, pixel (0,0) comes from pixel (4,4) of the loaded
                        // image, e.g. a 100×100 download becomes 92×92 starting there.
                        val bg = bitmap.getPixel(0, 0)
                        holder.itemView.ivIcon.setBackgroundColor(bg)
                    }
                }
            }
            // Keeping the Target on the holder lets the next bind for this holder cancel the
            // request.
            holder.target = target

            Picasso.with(holder.itemView?.context)
                    .load(membership.pictureUrl)
                    .into(target)
        }

    }

    override fun getItemCount(): Int {
        return membershipList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAddMembershipViewHolder {
        return EventAddMembershipViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_membership_item,
                        parent,
                        false))
    }

    interface OnMembershipSelected {

        fun onMembershipSelected(membership: FitnessCenter?)
    }

    // Inner, so it can reach the adapter's state.
    inner class EventAddMembershipViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The Picasso target of this holder's latest load, or null if none was started.
         */
        var target: Target? = null
    }
}
