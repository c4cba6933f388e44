/*
 * Fills one drawer row from a DrawerItem, binding to whichever layout the adapter inflated. The
 * withIcon flag must match that layout, or the bind call will not find its views. Rows with an
 * icon also get the image from iconUrl, loaded with a cross-fade.
 */
package com.brameno.scp096.wallpaper.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.brameno.scp096.wallpaper.GlideApp
import com.brameno.scp096.wallpaper.databinding.ActivityMainDrawerItemWithIconBinding
import com.brameno.scp096.wallpaper.databinding.ActivityMainDrawerItemWithoutIconBinding
import com.brameno.scp096.wallpaper.models.DrawerItem

class DrawerItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun load(withIcon: Boolean, drawerItem: DrawerItem) {
        if (withIcon) {
            // A new binding is created on every load instead of being kept in the holder.
            val bind = ActivityMainDrawerItemWithIconBinding.bind(itemView)
            // Glide's into replaces any earlier request on this image view, so a recycled row does
            // not keep a stale icon.
            GlideApp.with(itemView)
                .load(drawerItem.iconUrl)
                .transition(withCrossFade())
                .into(bind.image)
            bind.txtName.text = drawerItem.name
        } else {
            val bind = ActivityMainDrawerItemWithoutIconBinding.bind(itemView)
            bind.txtName.text = drawerItem.name
        }
    }
}
