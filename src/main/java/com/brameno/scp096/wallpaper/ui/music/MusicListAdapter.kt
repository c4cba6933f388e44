/*
 * Shows a list of music items in a RecyclerView and reports taps to the callback given at
 * construction. ListAdapter diffs each submitted list with the item callback below.
 * onCreateViewHolder inflates a row into a MusicVH, and onBindViewHolder fills it and attaches a
 * click listener that goes through onItemClick to onMusicSelected.
 */
package com.brameno.scp096.wallpaper.ui.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.repositories.MusicRepository

class MusicListAdapter(private val onMusicSelected: (MusicRepository.MusicItem) -> Unit) :
    ListAdapter<MusicRepository.MusicItem, MusicVH>(object :
        DiffUtil.ItemCallback<MusicRepository.MusicItem>() {
        override fun areItemsTheSame(
            oldItem: MusicRepository.MusicItem,
            newItem: MusicRepository.MusicItem
        ): Boolean {
            // Both checks use equals, so an item whose fields change is treated as removed and
            // reinserted rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MusicRepository.MusicItem,
            newItem: MusicRepository.MusicItem
        ): Boolean {
            return oldItem == newItem
        }
    }) {
    override fun onBindViewHolder(holder : MusicVH, position : Int) {
        val item = getItem(position)
        holder.load(item)
        // The listener is set again on every bind because holders are recycled and must capture
        // their current item.
        holder.itemView.setOnClickListener { onItemClick(this, item, it) }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : MusicVH =
        MusicVH(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.music_fragment_item,
                    parent,
                    false))

    companion object {
        @JvmStatic
        fun onItemClick(adapter: MusicListAdapter, item: MusicRepository.MusicItem, view: View) {
            // Forwards the tapped item to the callback held by this adapter.
            adapter.onMusicSelected(item)
        }
    }
}
