/*
 * Backs a wallpaper list that mixes image rows and ad rows. getItemViewType returns a layout
 * resource id as the view type, so onCreateViewHolder inflates that id directly and picks AdVH or
 * HomeVH from it. onBindViewHolder then pairs each holder with its item. Image clicks reach the
 * onWallpaperClick callback through the static onItemClick.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.helpers.toDP
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository

class WallpaperListAdapter(
    private val items: List<WallpaperRepository.Item>,
    private val useThumb: Boolean,
    private val itemHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Every item that is not an ImageItem gets the ad layout, not just AdItem.
        return when (items[position]) {
            is WallpaperRepository.ImageItem -> R.layout.wallpaper_item
            else -> R.layout.home_ads_container_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return if (viewType == R.layout.home_ads_container_item)
            AdVH(view)
        else
            HomeVH(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is AdVH -> {
                (item as? WallpaperRepository.AdItem)?.let { item ->
                    item.containerView?.let { adView ->
                        holder.load(adView)
                    }
                }
            }
            is HomeVH -> {
                item as WallpaperRepository.ImageItem
                // The height is set on every bind because a recycled row keeps the layout params
                // from its earlier binds.
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                    height = itemHeight.toDP(holder.itemView.context)
                }
                holder.load(useThumb, item)
                holder.itemView.setOnClickListener {
                    onItemClick(this, item, it)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Each id is the hash of the item's id widened to Long, so it stays the same across binds
        // as long as the item's id does.
        return items[position].id.hashCode().toLong()
    }

    /**
     * Set by the owner of the adapter. While it is null, image clicks do nothing.
     */
    var onWallpaperClick: ((WallpaperRepository.ImageItem) -> Unit)? = null

    companion object {
        @JvmStatic
        fun onItemClick(adapter: WallpaperListAdapter, item: WallpaperRepository.ImageItem, view: View) {
            adapter.onWallpaperClick?.invoke(item)
        }
    }
}
