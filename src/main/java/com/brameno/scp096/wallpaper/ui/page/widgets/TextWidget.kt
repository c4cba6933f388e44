/*
 * Configures a TextView from a JSON widget description, generating the layout parameters first and
 * attaching them after every key has been applied. Each recognized key sets one text property.
 * Several keys resolve their string by reflection on R.font, R.style, Gravity or Typeface fields,
 * so an unknown name throws NoSuchFieldException.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.helpers.getSafetyFloat
import com.brameno.scp096.wallpaper.helpers.getSafetyInt
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONArray
import org.json.JSONObject

object TextWidget {
    fun create(
            view: TextView,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ) : TextView {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        json.keys().forEach {
            when (it) {
                "text" -> {
                    view.text = json.getSafetyString(it)
                }
                "htmlText" -> {
                    // API 24 and later take an explicit mode flag; older releases only offer the
                    // one-argument form.
                    view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(json.getSafetyString(it)!!, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(json.getSafetyString(it)!!)
                    }
                }
                "font" -> {
                    val res = R.font::class.java
                    val font = res.getField(json.getSafetyString(it)!!).getInt(null)
                    view.typeface = ResourcesCompat.getFont(view.context, font)
                }
                "textSize" -> {
                    val textSize = json.getSafetyFloat(it)!!
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                }
                "textColor" -> {
                    val textColor = Color.parseColor(json.getSafetyString(it))
                    view.setTextColor(textColor)
                }
                "style" -> {
                    val styleStr = json.getSafetyString(it)
                    val sb = StringBuilder()
                    // The value is a suffix, e.g. "Body1" resolves the field
                    // TextAppearance_MaterialComponents_Body1. The appearance can replace size,
                    // color or font set by other keys, so whichever of those keys is visited later
                    // wins.
                    sb.append("TextAppearance_MaterialComponents_")
                    sb.append(styleStr)
                    TextViewCompat.setTextAppearance(view, R.style::class.java.getField(sb.toString()).getInt(null))
                }
                "gravity" -> {
                    val gravities = json.getSafetyJSONArray(it) ?: JSONArray()
                    val gravityInts = mutableListOf<Int>()
                    for (i in 0 until gravities.length()) {
                        // Names are ORed into one gravity value, as in ButtonWidget; the array
                        // must contain at least one name for reduce to succeed.
                        gravityInts.add(Gravity::class.java.getField(gravities.getString(i)).getInt(null))
                    }
                    view.gravity = gravityInts.reduce { acc, i -> acc.or(i) }
                }
                "textWeight" -> {
                    // A name such as "BOLD" selects a Typeface style constant, applied on top of
                    // the current typeface so a font set earlier is kept.
                    view.setTypeface(view.typeface, Typeface::class.java.getField(json.getSafetyString(it)!!).getInt(null))
                }
                "maxLines" -> {
                    view.maxLines = json.getSafetyInt(it)!!
                }
                "ellipsize" -> {
                    // Needs an exact TruncateAt enum name such as "END", otherwise valueOf throws.
                    view.ellipsize = TextUtils.TruncateAt.valueOf(json.getSafetyString(it)!!)
                }
            }
        }
        view.layoutParams = params
        return view
    }
}
