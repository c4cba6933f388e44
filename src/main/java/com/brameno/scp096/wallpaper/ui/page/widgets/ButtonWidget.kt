/*
 * Configures a MaterialButton from a JSON widget description. The layout parameters are built
 * first, then each recognized key sets one button property, and the parameters are attached last.
 * Unknown keys are ignored, and keys are applied in the order JSONObject.keys() yields them.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.helpers.getSafetyFloat
import com.brameno.scp096.wallpaper.helpers.getSafetyInt
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.helpers.toDP
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONArray
import org.json.JSONObject

object ButtonWidget {
    fun create(
            view: MaterialButton,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ) : Button {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        json.keys().forEach {
            when (it) {
                "cornerRadius" -> {
                    // The value is converted to dp and truncated to a whole pixel count, since
                    // cornerRadius takes an Int; a null from the getter makes !! throw.
                    val radius = json.getSafetyInt(it)!!.toDP(view.context).toInt()
                    view.cornerRadius = radius
                }
                "elevation" -> {
                    val elevation = json.getSafetyFloat(it)!!.toDP(view.context)
                    view.elevation = elevation
                }
                "text" -> {
                    view.text = json.getSafetyString(it)
                }
                "font" -> {
                    val res = R.font::class.java
                    // The string is looked up by reflection as a field name on R.font, so a name
                    // with no matching font resource throws NoSuchFieldException.
                    val font = res.getField(json.getSafetyString(it)!!).getInt(null)
                    view.typeface = ResourcesCompat.getFont(view.context, font)
                }
                "textSize" -> {
                    val textSize = json.getSafetyFloat(it)!!
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                }
                "textColor" -> {
                    // Accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable string throws
                    // IllegalArgumentException.
                    val textColor = Color.parseColor(json.getSafetyString(it))
                    view.setTextColor(textColor)
                }
                "gravity" -> {
                    val gravities = json.getSafetyJSONArray(it) ?: JSONArray()
                    val gravityInts = mutableListOf<Int>()
                    for (i in 0 until gravities.length()) {
                        // Each name is a Gravity constant resolved by reflection, e.g. ["TOP",
                        // "CENTER_HORIZONTAL"] gives 48 and 1, which are ORed to 49 below; the
                        // array must hold at least one name because reduce needs a first element.
                        gravityInts.add(Gravity::class.java.getField(gravities.getString(i)).getInt(null))
                    }
                    view.gravity = gravityInts.reduce { acc, i -> acc.or(i) }
                }
            }
        }
        view.layoutParams = params
        return view
    }
}
