/*
 * Rebuilds a FrameLayout's children from the "childrens" array of a JSON widget, with each child
 * produced recursively by JsonView.generateView using this frame as parent, then applies the
 * generated layout parameters.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.widget.FrameLayout
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object FrameLayoutWidget {
    fun create(
            view: FrameLayout,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ): FrameLayout {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        json.keys().forEach {
            when (it) {
                "childrens" -> {
                    // Clearing first keeps a reused frame from stacking new children on top of the
                    // previous ones.
                    view.removeAllViews()
                    val childrens = json.getSafetyJSONArray(it)!!
                    for (i in 0 until childrens.length()) {
                        view.addView(JsonView.generateView(childrens.getJSONObject(i), null, view, module))
                    }
                }
            }
        }
        view.layoutParams = params
        return view
    }
}
