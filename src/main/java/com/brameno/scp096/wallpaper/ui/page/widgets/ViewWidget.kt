/*
 * Sets layout params, built from the JSON and the module's click callback, on the given view and
 * returns that same view.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.view.View
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object ViewWidget {
    fun create(
        view: View,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): View {
        view.layoutParams = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        return view
    }
}
