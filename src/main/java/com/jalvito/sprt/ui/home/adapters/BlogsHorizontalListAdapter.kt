/*
 * Shows a fixed list of blogs in a RecyclerView. Each row is inflated from a layout, and
 * ViewHolder looks up its views once. On bind, the row is filled with the blog's picture (loaded
 * by Glide), its title and its description. Tapping a row passes that row's Blog to the itemClick
 * callback.
 */
package com.jalvito.sprt.ui.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Blog
import com.bumptech.glide.Glide

import org.jetbrains.anko.sdk27.coroutines.onClick

class BlogsHorizontalListAdapter(private val blogs: List<Blog>, private val itemClick: (blog: Blog) -> Unit) : RecyclerView.Adapter<BlogsHorizontalListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_blog_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = blogs.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = blogs[position]
        Glide.with(holder.icon.context).load(item.pictureUrl).into(holder.icon)
        holder.title.text = item.title
        holder.description.text = item.description
        // The listener is set again on every bind, so a recycled row reports the blog it now
        // shows, not the one it first displayed.
        holder.rootView.onClick { itemClick.invoke(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.itemRootView)
        val icon: ImageView = itemView.findViewById(R.id.iv_blog)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val description: TextView = itemView.findViewById(R.id.tv_description)
    }
}
