/*
 * Places a prebuilt ad view, picked by the widget's "id", into the given frame and sizes the frame
 * from the JSON layout parameters.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.view.ViewGroup
import android.widget.FrameLayout
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object AdWidget {
    fun create(
            view: FrameLayout,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ): FrameLayout {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        // With the ad page disabled, the frame's height wraps its content, whatever height the
        // JSON gave.
        if (!module.adPageEnable) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view.layoutParams = params
        val id = json.getSafetyString("id")
        // If the list is null or holds no view for this id, the frame is returned with whatever
        // children it already had.
        val adView = module.adViewList?.get(id)
        if (adView != null) {
            if (view.childCount > 0) {
                view.removeAllViews()
            }
            // An ad view can only have one parent, so detach it before reusing it here
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            view.addView(adView)
        }
        return view
    }
}
