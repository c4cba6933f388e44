package com.brameno.scp096.wallpaper.ui.page.widgets

import android.view.View
import androidx.cardview.widget.CardView
import com.brameno.scp096.wallpaper.helpers.getSafetyFloat
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONObject
import com.brameno.scp096.wallpaper.helpers.toDP
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object CardWidget {
    fun create(view: CardView, json: JSONObject, module: WidgetListAdapter.Module): View {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        // Only radius and children are read, and other keys are ignored.
        json.keys().forEach {
            when (it) {
                "radius" -> {
                    // The radius is given in dp and converted to pixels.
                    val radius = json.getSafetyFloat(it)!!.toDP(view.context)
                    view.radius = radius
                }
                "children" -> {
                    // Unlike the layout widgets, children here is a single object, not an array.
                    // The existing child is removed first so a rebound card does not keep the
                    // previous item's child.
                    view.removeAllViews()
                    val children = json.getSafetyJSONObject(it)!!
                    view.addView(JsonView.generateView(children, null, view, module))
                }
            }
        }
        view.layoutParams = params
        return view
    }
}
