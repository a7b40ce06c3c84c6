/*
 * Shows a list of sports as checkable rows and tracks which ones are selected. setSports replaces
 * both the full list and the selection, then redraws. A click on a row flips its checked state and
 * colors, updates the shared selected list and reports the new count through
 * selectionCountChanged. singleSelection drops earlier choices before adding the new one, and
 * selectionRequired keeps the last selected sport from being unchecked.
 */
package com.jalvito.sprt.ui.profile.edit.sports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ViewSportItemBinding
import com.jalvito.sprt.service.model.Sport
import org.jetbrains.anko.textColor

class ProfileEditSportsAdapter(
    private val singleSelection: Boolean,
    private val selectionRequired: Boolean,
    private val selectionCountChanged: (Int) -> Unit
) : RecyclerView.Adapter<ProfileEditSportsViewHolder>() {

    private var sportsList: ArrayList<Sport> = arrayListOf()
    private var selectedSportsList: ArrayList<Sport> = arrayListOf()

    fun setSports(sportsList: List<Sport>, selectedSportsList: List<Sport>) {
        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // reach the adapter.
        this.sportsList = ArrayList(sportsList)
        this.selectedSportsList = ArrayList(selectedSportsList)
        notifyDataSetChanged()
    }

    fun clearSelected() {
        selectedSportsList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so later clicks or clearSelected change
     * what the caller holds.
     */
    fun getSelectedSports(): ArrayList<Sport> {
        return selectedSportsList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileEditSportsViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        val binding: ViewSportItemBinding =
            ViewSportItemBinding.inflate(mInflater, parent, false)

        return ProfileEditSportsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileEditSportsViewHolder, position: Int) {
        val sport = sportsList[position]

        val selectableItemBackground =
            holder.binding.root.context.resources.getDrawable(R.drawable.selector_sport_item_bg)

        holder.bind(sport, selectableItemBackground)

        // contains relies on Sport's equals, so a selected sport must compare equal to the
        // matching entry in sportsList to show as checked.
        holder.binding.cllCheckableContainer.isChecked = selectedSportsList.contains(sport)

        if (holder.binding.cllCheckableContainer.isChecked) {
            holder.binding.tvName.textColor = ContextCompat.getColor(
                holder.binding.tvName.context,
                R.color.colorWhite
            )
            holder.binding.ivIcon.setColorFilter(
                ContextCompat.getColor(
                    holder.binding.ivIcon.context,
                    R.color.colorWhite
                )
            )
        } else {
            holder.binding.tvName.textColor = ContextCompat.getColor(
                holder.binding.tvName.context,
                R.color.colorLightText
            )
            holder.binding.ivIcon.setColorFilter(
                ContextCompat.getColor(
                    holder.binding.tvName.context,
                    R.color.colorLightText
                )
            )
        }

        // A new listener is set on every bind and captures this position's sport, so a recycled
        // holder always acts on the sport it currently shows.
        holder.binding.cllCheckableContainer.setOnClickListener {
            // When a selection is required, the last selected sport cannot be unchecked
            if (holder.binding.cllCheckableContainer.isChecked) {
                // With selectionRequired and one sport selected, size is 1, so the tap does
                // nothing and the row stays checked. With two or more selected it unchecks.
                if (!selectionRequired || selectedSportsList.size >= 2) {
                    holder.binding.cllCheckableContainer.isChecked = false
                    holder.binding.tvName.textColor = ContextCompat.getColor(
                        holder.binding.tvName.context,
                        R.color.colorLightText
                    )
                    holder.binding.ivIcon.setColorFilter(
                        ContextCompat.getColor(
                            holder.binding.tvName.context,
                            R.color.colorLightText
                        )
                    )
                }
            } else {
                holder.binding.cllCheckableContainer.isChecked = true
                holder.binding.tvName.textColor = ContextCompat.getColor(
                    holder.binding.tvName.context,
                    R.color.colorWhite
                )
                holder.binding.ivIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.binding.tvName.context,
                        R.color.colorWhite
                    )
                )
            }

            if (holder.binding.cllCheckableContainer.isChecked) {
                // In single-selection mode the list is cleared and every row is redrawn unchecked
                // before this sport is added. For example, tapping B while A is selected leaves
                // only B.
                if (singleSelection) {
                    selectedSportsList.clear()
                    notifyDataSetChanged()
                }
                if (!selectedSportsList.contains(sport)) {
                    selectedSportsList.add(sport)
                }
            } else {
                // Uses the same guard as the uncheck above, so the selected list only shrinks when
                // the row was really unchecked.
                if (!selectionRequired || selectedSportsList.size >= 2) {
                    if (selectedSportsList.contains(sport)) {
                        selectedSportsList.remove(sport)
                    }
                }
            }
            // Called on every click, even when nothing changed. Tapping the only required
            // selection reports 1 again.
            selectionCountChanged(selectedSportsList.size)
        }
    }

    override fun getItemCount() = sportsList.size
}
