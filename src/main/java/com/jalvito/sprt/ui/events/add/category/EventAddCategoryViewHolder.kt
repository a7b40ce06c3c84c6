/*
 * Holds one sport row's data binding. bind sets the sport and background variables and runs
 * executePendingBindings, so the views update at once instead of on the next frame.
 */
package com.jalvito.sprt.ui.events.add.category

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.databinding.ViewSportItemBinding
import com.jalvito.sprt.service.model.Sport

class EventAddCategoryViewHolder(val binding: ViewSportItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(sport: Sport, background: Drawable) {
        binding.sport = sport
        binding.background = background
        binding.executePendingBindings()
    }
}
