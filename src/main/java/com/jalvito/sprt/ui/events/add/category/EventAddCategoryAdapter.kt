/*
 * Shows a grid of Sport items with at most one checked. The fragment supplies rows and a callback
 * through setSports, and each click updates selectedSport, reports it, then rebinds all rows from
 * it.
 */
package com.jalvito.sprt.ui.events.add.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ViewSportItemBinding
import com.jalvito.sprt.service.model.Sport

class EventAddCategoryAdapter : RecyclerView.Adapter<EventAddCategoryViewHolder>() {

    var selectedHolder: EventAddCategoryViewHolder? = null
    private var sportsList: ArrayList<Sport> = arrayListOf()
    var selectedSport: Sport? = null
    private var onCategorySelected: OnCategorySelected? = null

    fun setSports(sportsList: List<Sport>, onCategorySelected: OnCategorySelected) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // alter the rows shown.
        this.sportsList = ArrayList(sportsList)
        this.onCategorySelected = onCategorySelected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventAddCategoryViewHolder, position: Int) {
        val sport = sportsList[position]
        val background = holder.binding.root.context.resources.getDrawable(R.drawable.selector_sport_item_bg)
        holder.bind(sport, background)
        // The check is decided by equality with selectedSport, not by the holder, so recycled
        // views show the right state.
        holder.binding.cllCheckableContainer.isChecked = sport == selectedSport

        holder.binding.cllCheckableContainer.setOnClickListener {

            // The toggle happens first because the new checked state decides whether this click
            // selects the sport or clears it.
            holder.binding.cllCheckableContainer.toggle()

            holder.binding.cllCheckableContainer.let {
                if (it.isChecked) {
                    // Updates the previously selected row before selectedSport is replaced; the
                    // rebind below then resets every row from selectedSport anyway.
                    selectedHolder?.binding?.cllCheckableContainer?.isChecked = sport == selectedSport
                    // When clicking a new sport update the selected sport
                    selectedSport = sport
                    // Save the current holder of selected sport
                    selectedHolder = holder
                } else {
                    // When clicking on a selected sport deselect their bound value
                    selectedSport = null
                    selectedHolder = null
                }
                // Passes the new selection, or null after a deselect, to the callback given to
                // setSports.
                onCategorySelected?.onCategorySelected(selectedSport)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return sportsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAddCategoryViewHolder {
        val binding = ViewSportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventAddCategoryViewHolder(binding)
    }

    interface OnCategorySelected {
        fun onCategorySelected(category: Sport?)
    }
}
