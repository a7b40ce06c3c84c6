/*
 * Feeds a RecyclerView of stock image URLs and tracks at most one selected URL. setImageUrls
 * replaces the list and selection, then rebinds every row. Each bind loads the image with Picasso
 * and shows or hides the check mark. A tap toggles the selection through selectItem, which moves
 * the check from the remembered holder to the tapped one.
 */
package com.jalvito.sprt.ui.events.add.stockimages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.view_stock_image_item.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventStockImagesAdapter : RecyclerView.Adapter<EventStockImagesAdapter.EventStockImageViewHolder>() {

    private var imageUrlList = arrayListOf<String>()
    /**
     * selectedImageUrl is the selection that callers read; selectedHolder is the holder whose
     * check is currently shown, so it can be hidden when another image is picked.
     */
    var selectedImageUrl: String?
    var selectedHolder: EventStockImageViewHolder?

    init {
        this.selectedImageUrl = null
        this.selectedHolder = null
    }

    fun setImageUrls(imageUrlList: List<String>, selected: String?) {
        // Copies the list so later changes to the caller's list do not reach the adapter.
        this.imageUrlList = ArrayList(imageUrlList)
        this.selectedImageUrl = selected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventStockImageViewHolder, position: Int) {
        holder.bind(imageUrlList[position])
    }

    override fun getItemCount(): Int = imageUrlList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventStockImageViewHolder =
            EventStockImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_stock_image_item, parent, false))

    inner class EventStockImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(imageUrl: String) {
            itemView.apply {
                // With selection "b", binding "b" shows its check and makes it selectedHolder,
                // while binding "a" hides any check left on a recycled view. A null selection
                // matches no URL.
                if(imageUrl == selectedImageUrl)
                    selectItem(this@EventStockImageViewHolder)
                else
                    checkedView.visibility = View.GONE

                // Tapping the selected image clears the selection, tapping another one selects it
                ivIcon.onClick {
                    if (selectedImageUrl == imageUrl) {
                        itemView.checkedView.visibility = View.GONE
                        selectedImageUrl = null
                        selectedHolder = null
                    } else {
                        selectedImageUrl = imageUrl
                        selectItem(this@EventStockImageViewHolder)
                    }
                }

                Picasso.with(context).load(imageUrl).fit().centerCrop().into(ivIcon as ImageView)
            }
        }
    }

    internal fun selectItem(newHolder: EventStockImageViewHolder) {
        // Hides the previous holder's check first; the safe calls skip this when nothing is
        // selected yet.
        selectedHolder?.itemView?.checkedView?.visibility = View.GONE
        newHolder.itemView.checkedView.visibility = View.VISIBLE
        selectedHolder = newHolder
    }
}
