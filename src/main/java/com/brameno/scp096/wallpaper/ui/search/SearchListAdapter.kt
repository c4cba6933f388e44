/*
 * Shows search results in a RecyclerView, using one of two row layouts depending on whether an
 * item has an image. getItemViewType hands back a layout id, which onCreateViewHolder inflates and
 * pairs with the matching holder. Each bind attaches a click listener that passes the row's item
 * to the optional callback through the companion helper.
 */
package com.brameno.scp096.wallpaper.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.repositories.SearchRepository

class SearchListAdapter(
    var searchItemList: List<SearchRepository.SearchItem> = emptyList(),
    private val onClickItem: ((item: SearchRepository.SearchItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Only a null image selects the text-only row, and any non-null image selects the image
        // row.
        return if (searchItemList[position].image == null) {
            R.layout.activity_search_item_without_image
        } else {
            R.layout.activity_search_item_with_image
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchItem = searchItemList[position]
        // The when has no else branch, so a holder of any other type would be left unbound.
        when (holder) {
            is SearchItemWithoutImageVH -> holder.load(searchItem)
            is SearchItemWithImageVH -> holder.load(searchItem)
        }

        // The listener is set again on every bind, so a recycled row reports the item at its
        // current position rather than one bound earlier.
        holder.itemView.setOnClickListener { onItemClick(this, searchItem, it) }
    }

    // The view type is the layout resource id returned by getItemViewType
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemViewType, parent, false)
        // Every view type other than the text-only layout falls through to the image holder.
        return if (itemViewType == R.layout.activity_search_item_without_image) {
            SearchItemWithoutImageVH(view)
        } else {
            SearchItemWithImageVH(view)
        }
    }

    override fun getItemCount(): Int {
        return searchItemList.size
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: SearchListAdapter, item: SearchRepository.SearchItem, view: View) {
            // When no callback was supplied, the click is ignored.
            adapter.onClickItem?.invoke(item)
        }
    }
}
