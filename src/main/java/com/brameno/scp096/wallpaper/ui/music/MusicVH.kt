/*
 * Holds one row of the music list, binding the row layout once when created and writing each
 * item's title into its text view on load.
 */
package com.brameno.scp096.wallpaper.ui.music

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.databinding.MusicFragmentItemBinding
import com.brameno.scp096.wallpaper.repositories.MusicRepository

class MusicVH (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = MusicFragmentItemBinding.bind(itemView)
    fun load(musicItem: MusicRepository.MusicItem) {
        binding.txtMusic.text = musicItem.title
    }
}
