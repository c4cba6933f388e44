/*
 * Configures a LinearLayout from JSON. It sets the orientation and rebuilds the children from the
 * "childrens" array, with each child generated recursively by JsonView.generateView using this
 * layout as parent.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.widget.LinearLayout
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object LinearLayoutWidget {
    fun create(
            view: LinearLayout,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ): LinearLayout {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        // Reset to vertical first so a reused layout does not keep an orientation from a previous
        // item when the JSON has no "orientation" key.
        view.orientation = LinearLayout.VERTICAL
        json.keys().forEach {
            when (it) {
                "orientation" -> {
                    // Only the exact string "VERTICAL" gives vertical; any other value, including
                    // null, gives horizontal.
                    if (json.getSafetyString(it) == "VERTICAL") {
                        view.orientation = LinearLayout.VERTICAL
                    } else {
                        view.orientation = LinearLayout.HORIZONTAL
                    }
                }
                "childrens" -> {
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
