package com.brameno.scp096.wallpaper.ui.page

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/**
 * One row per top-level widget. Each position is its own view type, so a row is built once from
 * its JSON and never bound to another widget.
 */
class WidgetListAdapter(
    private val widgets: List<JSONObject>,
    private val module: Module
) : RecyclerView.Adapter<WidgetListAdapter.WidgetVH>() {

    /** What the widgets need from the screen: the click handler, the activity and the page's ads. */
    class Module(
        val onWidgetClicked: (JSONObject) -> Unit,
        val activity: Activity?,
        val adPageEnable: Boolean,
        val adViewList: Map<String, View>?
    )

    class WidgetVH(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WidgetVH(JsonView.generateView(widgets[viewType], null, parent, module))

    override fun onBindViewHolder(holder: WidgetVH, position: Int) {
    }

    override fun getItemCount() = widgets.size
}
