/*
 * Binds one wallpaper row by loading either the item's full image path or its thumbnail path into
 * the row's image through Glide with a cross-fade.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.brameno.scp096.wallpaper.GlideApp
import com.brameno.scp096.wallpaper.databinding.WallpaperItemBinding
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository

class HomeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = WallpaperItemBinding.bind(itemView)

    fun load(useThumb: Boolean, item: WallpaperRepository.ImageItem) {
        // Thumbnails sit in a sibling "<dir>-thumb" folder as .jpg files
        val path = if (useThumb) {
            // For "wall/a/img.png" the name is "img.png", the stem "img" and the result
            // "wall/a-thumb/img.jpg". The file name needs a '.', since without one lastIndexOf
            // gives -1 and substring throws.
            val fileName = item.path.substring(item.path.lastIndexOf('/') + 1)
            val fileNameWithoutExt = fileName.substring(0, fileName.lastIndexOf('.'))
            item.path.substring(
                0,
                item.path.lastIndexOf('/')
            ) + "-thumb/$fileNameWithoutExt" + ".jpg"
        } else
            item.path

        GlideApp.with(itemView)
            .load(path)
            .transition(withCrossFade())
            .into(binding.image)
    }
}
