/*
 * Shows one ad view at a time in a recycled list row, first detaching that view from any other
 * parent.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.databinding.HomeAdsContainerItemBinding

class AdVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = HomeAdsContainerItemBinding.bind(itemView)

    fun load(adView: View) {
        if (binding.container.childCount > 0)
            binding.container.removeAllViews()
        // A view can have only one parent, so addView would throw if the ad were still attached to
        // an earlier row.
        if (adView.parent != null) {
            val parent = adView.parent as ViewGroup
            parent.removeView(adView)
        }
        binding.container.addView(adView)
    }
}
