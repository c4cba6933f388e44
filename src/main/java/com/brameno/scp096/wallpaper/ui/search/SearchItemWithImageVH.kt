/*
 * Binds one search result that has an image: Glide loads the item's image into the row's image
 * view, and the title goes into the text view.
 */
package com.brameno.scp096.wallpaper.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.GlideApp
import com.brameno.scp096.wallpaper.databinding.ActivitySearchItemWithImageBinding
import com.brameno.scp096.wallpaper.repositories.SearchRepository

class SearchItemWithImageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ActivitySearchItemWithImageBinding.bind(itemView)

    fun load(searchItem: SearchRepository.SearchItem) {
        // Loading into the same ImageView makes Glide drop the earlier request when the holder is
        // reused for another item.
        GlideApp.with(itemView)
            .load(searchItem.image)
            .into(binding.image)
        binding.txtTitle.text = searchItem.title
    }
}
