/*
 * Data binding adapters for custom layout attributes. Image adapters load a network URL or a local
 * file path through Picasso and fall back to static drawables, toggling an optional progress view
 * around the load. Sport adapters rebuild a FlowLayout from a Sport array each time they bind,
 * either as plain badges or as a fixed-column grid of tiles with an add tile and invisible
 * fillers. The remaining adapters format numbers, gender and dates into TextViews or attach
 * min/max input filters. The adapters keep no state of their own.
 */
package com.jalvito.sprt.ui.common.binding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ViewBadgeBinding
import com.jalvito.sprt.databinding.ViewSportItemAddBinding
import com.jalvito.sprt.databinding.ViewSportItemBinding
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.minMaxInputFilter
import com.jalvito.sprt.ui.common.extension.toShortString
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.Gender
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.apmem.tools.layouts.FlowLayout

@BindingAdapter(
        *["bind:pictureUrl", "bind:placeholder", "bind:error", "bind:progressView"],
        requireAll = false
)
    /**
     * Since requireAll is false, any argument may be null. The string is tried first as a network
     * URL, then as a local file path, and otherwise the static fallback at the end is used.
     */
    fun bindImage(imageView: ImageView, imageUrl: String?, placeholder: Drawable?, error: Drawable?, progressView: View?) {
        if (progressView != null) progressView.visible()
    // The progress view is hidden whether the Picasso load succeeds or fails.
    val callback = object : Callback {
        override fun onSuccess() {
            if (progressView != null) progressView.gone()
        }
        override fun onError() {
            if (progressView != null) progressView.gone()
        }
    }
    if (!TextUtils.isEmpty(imageUrl)) {
        // URLUtil.isValidUrl decides between a network load and treating the string as a file
        // path.
        if (URLUtil.isValidUrl(imageUrl)) {
            if (placeholder != null && error != null) {
                Picasso.with(imageView.context)
                        .load(imageUrl)
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView, callback)
            } else if (placeholder != null) {
                Picasso.with(imageView.context)
                        .load(imageUrl)
                        .placeholder(placeholder)
                        .into(imageView, callback)
            } else if (error != null) {
                Picasso.with(imageView.context)
                        .load(imageUrl)
                        .error(error)
                        .into(imageView, callback)
            } else {
                Picasso.with(imageView.context)
                        .load(imageUrl)
                        .into(imageView, callback)
            }
            // Returning here keeps the fallback below from overwriting the drawable Picasso is
            // loading.
            return
        } else {
            val file = File(imageUrl)
            // A missing or zero-length file falls through to the static fallback rather than being
            // handed to Picasso.
            if (file.exists() && file.length() > 0) {
                if (placeholder != null && error != null) {
                    Picasso.with(imageView.context)
                            .load(file)
                            .placeholder(placeholder)
                            .error(error)
                            .into(imageView, callback)
                } else if (placeholder != null) {
                    Picasso.with(imageView.context)
                            .load(file)
                            .placeholder(placeholder)
                            .into(imageView, callback)
                } else if (error != null) {
                    Picasso.with(imageView.context)
                            .load(file)
                            .error(error)
                            .into(imageView, callback)
                } else {
                    Picasso.with(imageView.context)
                            .load(file)
                            .into(imageView, callback)
                }
                return
            }
        }
    }
    // Reached for a null or empty string or for a path that is not a non-empty file. The
    // placeholder wins over the error drawable, and with neither the image is cleared.
    if (placeholder != null) {
        imageView.setImageDrawable(placeholder)
    } else if (error != null) {
        imageView.setImageDrawable(error)
    } else imageView.setImageDrawable(null)
    if (progressView != null) progressView.gone()
}

@BindingAdapter(
        *["bind:sports"],
        requireAll = false
)
    /**
     * A null array leaves the layout untouched, while an empty array clears it. Badges are ordered
     * by ascending sportId regardless of the array's order.
     */
    fun bindSports(flowLayout: FlowLayout, sports: Array<Sport>?) {
    if (sports != null) {
        // Clearing first keeps a rebind from adding duplicate badges.
        flowLayout.removeAllViews()
        for (sport in sports.toList().sortedBy { sport -> sport.sportId }) {
            val binding = ViewBadgeBinding.inflate(LayoutInflater.from(flowLayout.context), flowLayout, false)
            binding.sport = sport

            flowLayout.addView(binding.root)
        }
    }
}

@BindingAdapter(
        *["bind:editSports", "bind:rowCount", "bind:editClickListener", "bind:isAllSelected"],
        requireAll = false
)
    fun bindEditSports(flowLayout: FlowLayout, sports: Array<Sport>?, rowCount: Int?, editClickListener: View.OnClickListener?, isAllSelected: Boolean?) {
    if (sports != null) {
        flowLayout.removeAllViews()
        // Posting runs the building after layout, so flowLayout.width is the measured size that
        // the tile widths below are divided from.
        flowLayout.post {
            for ((index, sport) in sports.withIndex()) {
                val binding = ViewSportItemBinding.inflate(LayoutInflater.from(flowLayout.context), flowLayout, false)
                binding.background = flowLayout.context.resources.getDrawable(R.drawable.sport_item_bg)
                binding.placeholder = flowLayout.context.resources.getDrawable(R.drawable.ic_fitness)
                binding.sport = sport
                binding.tvName.setTextColor(ContextCompat.getColor(binding.tvName.context, R.color.colorLightText))
                binding.ivIcon.setColorFilter(ContextCompat.getColor(binding.ivIcon.context, R.color.colorLightAccent))
                if (rowCount != null) {
                    var layoutParams = binding.root.layoutParams as FlowLayout.LayoutParams
                    // With rowCount 3, the tiles at indices 3 and 6 start new rows.
                    layoutParams.isNewLine = index > 0 && index % rowCount == 0
                    // The inner width is split evenly, and the height keeps a 4:3 ratio. For
                    // example, an inner width of 900 with rowCount 3 gives tiles 300 wide and 225
                    // tall.
                    layoutParams.width = (flowLayout.width - flowLayout.paddingLeft - flowLayout.paddingRight) / rowCount
                    layoutParams.height = layoutParams.width * 3 / 4
                    binding.root.layoutParams = layoutParams
                    flowLayout.addView(binding.root, layoutParams)
                } else flowLayout.addView(binding.root)
            }
            // The add tile is only shown in grid mode and only while isAllSelected is not true.
            // Clicking it calls editClickListener.
            if (rowCount != null && isAllSelected != true) {
                val binding = ViewSportItemAddBinding.inflate(LayoutInflater.from(flowLayout.context), flowLayout, false)
                binding.root.setOnClickListener(editClickListener)
                val layoutParams = binding.root.layoutParams as FlowLayout.LayoutParams
                // When the sports fill whole rows, for example 6 sports with rowCount 3, the add
                // tile begins a fresh row.
                layoutParams.isNewLine = sports.size % rowCount == 0
                layoutParams.width = (flowLayout.width - flowLayout.paddingLeft - flowLayout.paddingRight) / rowCount
                layoutParams.height = layoutParams.width * 3 / 4
                binding.root.layoutParams = layoutParams
                flowLayout.addView(binding.root, layoutParams)
                // invisible items fill up the rest of the last row
                for (index in 0 until (rowCount - (sports.size % rowCount) - 1)) {
                    val binding = ViewSportItemBinding.inflate(LayoutInflater.from(flowLayout.context), flowLayout, false)
                    binding.background = flowLayout.context.resources.getDrawable(R.drawable.sport_item_unselected_bg)
                    binding.placeholder = flowLayout.context.resources.getDrawable(R.drawable.ic_fitness)
                    // A blank Sport is used because fillers only occupy space.
                    binding.sport = Sport()
                    val layoutParams = binding.root.layoutParams as FlowLayout.LayoutParams
                    layoutParams.width = (flowLayout.width - flowLayout.paddingLeft - flowLayout.paddingRight) / rowCount
                    layoutParams.height = layoutParams.width * 3 / 4
                    binding.root.layoutParams = layoutParams
                    // INVISIBLE, unlike GONE, keeps the view's space in the flow, so the last row
                    // keeps full-width columns.
                    binding.root.visibility = View.INVISIBLE
                    flowLayout.addView(binding.root, layoutParams)
                }
            }
        }
    }
}

@BindingAdapter("bind:number")
fun bindNumber(textView: TextView, number: Int?) {
    // A null number clears the text.
    textView.text = if (number != null) number.toShortString() else null
}

@BindingAdapter(
        "bind:gender",
        "bind:choose", requireAll = false)
fun bindGender(textView: TextView, gender: Gender?, choose: Boolean?) {
    // When choose is true, the text comes from toStringChoose instead of toString. A null gender
    // clears the text.
    textView.text = if (choose == true) gender?.toStringChoose() else gender?.toString()
}

@BindingAdapter("bind:date")
fun bindDate(textView: TextView, date: Date?) {
    // The pattern writes the day, the full month name and the year, using the default locale.
    val format = SimpleDateFormat("dd MMMM yyyy")
    // A null date leaves the existing text unchanged, unlike bindNumber, which clears it.
    if (date != null) textView.text =  format.format(date)
}

@BindingAdapter(
        "bind:inputMin",
        "bind:inputMax",
        requireAll = true)
/**
 * Both attributes must be set for this adapter to apply.
 */
fun bindMinMax(textView: TextView, min: Int, max: Int) {
    textView.minMaxInputFilter(min, max)
}

@BindingAdapter(
        "bind:inputMin",
        "bind:inputMax",
        "bind:inputMinClick",
        "bind:inputMaxClick",
        requireAll = true)
/**
 * Applies only when all four attributes are set. The two extra views are passed through to the
 * filter extension.
 */
fun bindMinMax(textView: TextView, min: Int, max: Int, minClick: View?, maxClick: View?) {
    textView.minMaxInputFilter(min, max, minClick, maxClick)
}
