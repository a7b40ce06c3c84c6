/*
 * Adapter base for endlessly scrolling lists, where a null entry in items is the loading row. A
 * scroll listener added in the constructor asks for more when the end is near and sets isLoading.
 * The caller shows the loading row, removes it, appends the page, then sets isLoading back to
 * false.
 */
package com.jalvito.sprt.ui.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R

/**
 * The RecyclerView must already have a LinearLayoutManager, or the cast in init fails.
 */
abstract class BasePaginationListAdapter<T>(val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    abstract fun getItemLayoutId(): Int
    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    var items = ArrayList<T?>()
    /**
     * Set true by the scroll listener and never reset here; while true, no further loads are
     * requested.
     */
    var isLoading = false
    var visibleThreshold = 3
    var onLoadMoreListener: OnLoadMoreListener? = null
    var onItemClickListener: OnItemClickListener? = null

    open class BaseItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: T?) {
            itemView.apply {

            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The loading layout must contain a progress bar
            checkNotNull(view.findViewById<View>(R.id.progressBar))
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnItemClickListener {
        fun onItemCLick(position: Int)
    }

    init {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        var totalItemCount = 0
        var lastVisibleItem = 0

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Example: with 20 rows and row 17 last visible, 20 <= 17 + 3 holds and a load is
                // requested. The count includes any loading row.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    onLoadMoreListener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(getItemLayoutId(), parent, false)
                viewHolder = getItemViewHolder(view)
            }
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                viewHolder = LoadingViewHolder(view)
            }
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // Holders that are not BaseItemViewHolder are neither bound nor made clickable,
            // because both safe casts yield null.
            val item = items[position]
            (holder as? BaseItemViewHolder<T>)?.bind(item)

            (holder as? BaseItemViewHolder<T>)?.itemView?.setOnClickListener {
                // The position is read at click time, so it reflects later inserts and removals.
                onItemClickListener?.onItemCLick(holder.adapterPosition)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    /**
     * Call removeLoadingView first: with 10 items plus a loading row, 5 new items land at
     * positions 11 to 15, behind the loader.
     */
    fun addAll(newItems: List<T>) {
        val currentItemsCount = items.size
        newItems.forEach { items.add(it) }
        notifyItemRangeInserted(currentItemsCount, newItems.size)
    }

    /**
     * A null argument is ignored.
     */
    fun add(newItem: T?) {
        newItem?.let {
            items.add(it)
            notifyItemInserted(items.size - 1)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        if (position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItem(position: Int) = items[position]

    fun addLoadingView() {
        // Add loading item (add() skips nulls, so the null row goes in here)
        if (items.size > 0) {
            // Reached only for a non-empty list, so no loading row shows while the first page
            // loads.
            items.add(null)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingView() {
        if (items.size > 0) {
            // Removes only a trailing null, so real items stay when no loading row is present.
            if (items[items.size - 1] == null) {
                remove(items.size - 1)
            }
        }
    }
}
