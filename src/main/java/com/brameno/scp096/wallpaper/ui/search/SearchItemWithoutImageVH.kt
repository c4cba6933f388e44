/*
 * Binds one search result that has no image by putting its title into the row's text view.
 */
package com.brameno.scp096.wallpaper.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.databinding.ActivitySearchItemWithoutImageBinding
import com.brameno.scp096.wallpaper.repositories.SearchRepository

class SearchItemWithoutImageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ActivitySearchItemWithoutImageBinding.bind(itemView)

    fun load(searchItem: SearchRepository.SearchItem) {
        binding.txtTitle.text = searchItem.title
    }
}
