/*
 * Shows a fixed list of drawer items in a RecyclerView, with every row using one of two layouts
 * chosen by drawerWithIcon. onCreateViewHolder inflates that layout, and onBindViewHolder passes
 * the same flag to DrawerItemVH.load so the binding class matches it. A tap goes through the
 * companion's onItemClick to the constructor callback.
 */
package com.brameno.scp096.wallpaper.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.models.DrawerItem

class DrawerAdapter(
    private val drawerWithIcon: Boolean,
    private val drawerItemList: List<DrawerItem>,
    private val onDrawerItemClick: (DrawerItem) -> Unit
) :
    RecyclerView.Adapter<DrawerItemVH>() {
    companion object {
        /** The drawer item click: hands the item to the adapter's click callback. */
        @JvmStatic
        fun onItemClick(adapter: DrawerAdapter, item: DrawerItem, view: View) {
            adapter.onDrawerItemClick.invoke(item)
        }
    }

    override fun onBindViewHolder(holder: DrawerItemVH, position: Int) {
        val drawerItem = drawerItemList[position]
        holder.load(drawerWithIcon, drawerItem)
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener { onItemClick(this, drawerItem, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItemVH {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored because the flag is fixed for the adapter's lifetime, so all rows
        // share one layout.
        val itemView = if (drawerWithIcon) {
            inflater.inflate(R.layout.activity_main_drawer_item_with_icon, parent, false)
        } else {
            inflater.inflate(R.layout.activity_main_drawer_item_without_icon, parent, false)
        }
        return DrawerItemVH(itemView)
    }

    /**
     * An empty list gives zero rows.
     */
    override fun getItemCount() = drawerItemList.size
}
