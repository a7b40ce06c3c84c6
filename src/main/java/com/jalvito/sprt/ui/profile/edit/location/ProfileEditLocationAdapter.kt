/*
 * Recycler adapter over a list of Location results. Each row shows name and addressName, and a tap
 * passes that row's Location to the single registered OnItemClickListener. The list is either
 * replaced whole through items or setItems, which redraws every row, or grown by one with addItem.
 */
package com.jalvito.sprt.ui.profile.edit.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Location

/**
 * Lists the places found by ProfileEditLocationActivity's search, each with its name and address.
 */
class ProfileEditLocationAdapter : RecyclerView.Adapter<ProfileEditLocationAdapter.ViewHolder>() {

    var items: ArrayList<Location> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: Location)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setItems(items: List<Location>) {
        // Copies the list, so later changes to the caller's list don't reach the adapter.
        this.items = ArrayList(items)
    }

    fun addItem(item: Location) {
        items.add(item)
        // The new row is always last: going from 2 items to 3 notifies position 2.
        notifyItemInserted(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_profile_edit_location_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        holder.tvAddress.text = item.addressName
        // Reset on each bind because holders are recycled; taps are ignored while no listener is
        // set.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvAddress: TextView = view.findViewById(R.id.tvAddress)
    }
}
