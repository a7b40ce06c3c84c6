/*
 * Holds the binding for one sport row. bind sets the sport and background variables and runs
 * pending bindings at once, before the adapter then sets the checked state and colors.
 */
package com.jalvito.sprt.ui.profile.edit.sports

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.databinding.ViewSportItemBinding
import com.jalvito.sprt.service.model.Sport

class ProfileEditSportsViewHolder(val binding: ViewSportItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(sport: Sport, background: Drawable) {
        binding.sport = sport
        binding.background = background

        binding.executePendingBindings()
    }
}
