/*
 * Turns page widget JSON into Android views. generateView chooses a widget builder by the object's
 * type and either reuses the given view or inflates a fresh one for the parent.
 * generateLayoutParams applies the shared keys for size, margin, weight, background colour and
 * click to a view. A click object is passed unchanged to the caller's callback. A value of the
 * wrong kind throws when its key is applied, because the reads use non-null assertions, casts,
 * parseColor and reflection.
 */
package com.brameno.scp096.wallpaper.ui.page

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brameno.scp096.wallpaper.databinding.WidgetAdBinding
import com.brameno.scp096.wallpaper.databinding.WidgetButtonBinding
import com.brameno.scp096.wallpaper.databinding.WidgetCardBinding
import com.brameno.scp096.wallpaper.databinding.WidgetFrameLayoutBinding
import com.brameno.scp096.wallpaper.databinding.WidgetImageviewBinding
import com.brameno.scp096.wallpaper.databinding.WidgetLinearLayoutBinding
import com.brameno.scp096.wallpaper.databinding.WidgetTextBinding
import com.brameno.scp096.wallpaper.databinding.WidgetVideoBinding
import com.brameno.scp096.wallpaper.databinding.WidgetViewBinding
import com.brameno.scp096.wallpaper.helpers.getSafetyFloat
import com.brameno.scp096.wallpaper.helpers.getSafetyInt
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONObject
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.helpers.toDP
import com.brameno.scp096.wallpaper.ui.page.widgets.AdWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.ButtonWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.CardWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.FrameLayoutWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.ImageWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.LinearLayoutWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.TextWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.VideoWidget
import com.brameno.scp096.wallpaper.ui.page.widgets.ViewWidget
import com.google.android.material.button.MaterialButton
import org.json.JSONObject

object JsonView {
    /**
     * Applies the layout keys of json to the params the view was inflated with, so their type
     * follows the parent (LinearLayout.LayoutParams inside a linear layout, and so on). Sizes
     * are dp numbers or ViewGroup.LayoutParams names such as MATCH_PARENT; margin is
     * [left, top, right, bottom] in dp. Other keys are left to the widget.
     */
    fun generateLayoutParams(
        view: View,
        json: JSONObject,
        onWidgetClicked: (JSONObject) -> Unit
    ): ViewGroup.LayoutParams {
        // The view's existing params object is edited in place and returned, so the view must
        // already have params, as a view inflated with a parent does.
        val params = view.layoutParams
        json.keys().forEach {
            // Keys are matched by exact name; keys such as "type" fall through untouched.
            when (it) {
                "width" -> params.width = size(view, json, it)
                "height" -> params.height = size(view, json, it)
                "margin" -> {
                    // Indexes 0 to 3 are read, so the array needs four integers. The cast to
                    // MarginLayoutParams throws for params without margins.
                    val margin = json.getSafetyJSONArray(it)!!
                    (params as ViewGroup.MarginLayoutParams).setMargins(
                        margin.getInt(0).toDP(view.context),
                        margin.getInt(1).toDP(view.context),
                        margin.getInt(2).toDP(view.context),
                        margin.getInt(3).toDP(view.context)
                    )
                }
                // Weight only counts inside a linear layout; elsewhere it is ignored.
                "weight" -> (params as? LinearLayout.LayoutParams)?.weight = json.getSafetyFloat(it)!!
                "backgroundColor" -> view.setBackgroundColor(Color.parseColor(json.getSafetyString(it)))
                "onClick" -> {
                    // The click object goes to the screen as it is, e.g. {"action": "navigate", "type": "page", ...}.
                    val click = json.getSafetyJSONObject(it)!!
                    // Replaces any earlier click listener on the view.
                    view.setOnClickListener { onWidgetClicked(click) }
                }
            }
        }
        return params
    }

    /**
     * Tries the value as a dp number first. When getSafetyInt gives none, the string names a
     * static field of ViewGroup.LayoutParams, read by reflection: "MATCH_PARENT" gives -1 and
     * "WRAP_CONTENT" gives -2. An unknown name throws NoSuchFieldException.
     */
    private fun size(view: View, json: JSONObject, key: String): Int =
        json.getSafetyInt(key)?.toDP(view.context)
            ?: ViewGroup.LayoutParams::class.java.getField(json.getSafetyString(key)!!).getInt(null)

    /**
     * Builds the widget named by json's "type" into view, or into a new view inflated for parent
     * when view is null. An unknown type gives a plain view.
     */
    fun generateView(
        json: JSONObject,
        view: View?,
        parent: ViewGroup,
        module: WidgetListAdapter.Module
    ): View {
        // The inflater uses the parent's context, so inflated widgets take on its theme.
        val inflater = LayoutInflater.from(parent.context)
        // A given view must already be of the type's view class, or the cast throws
        // ClassCastException. For button the cast comes after the null fallback, so the inflated
        // root is cast too. A missing type also lands in else. Video and ad both use a
        // FrameLayout.
        return when (json.getSafetyString("type")) {
            "text" -> TextWidget.create(
                view as TextView? ?: WidgetTextBinding.inflate(inflater, parent, false).root, json, module
            )
            "button" -> ButtonWidget.create(
                (view ?: WidgetButtonBinding.inflate(inflater, parent, false).root) as MaterialButton, json, module
            )
            "image" -> ImageWidget.create(
                view as ImageView? ?: WidgetImageviewBinding.inflate(inflater, parent, false).root, json, module
            )
            "card" -> CardWidget.create(
                view as CardView? ?: WidgetCardBinding.inflate(inflater, parent, false).root, json, module
            )
            "linearLayout" -> LinearLayoutWidget.create(
                view as LinearLayout? ?: WidgetLinearLayoutBinding.inflate(inflater, parent, false).root, json, module
            )
            "frameLayout" -> FrameLayoutWidget.create(
                view as FrameLayout? ?: WidgetFrameLayoutBinding.inflate(inflater, parent, false).root, json, module
            )
            "video" -> VideoWidget.create(
                view as FrameLayout? ?: WidgetVideoBinding.inflate(inflater, parent, false).root, json, module
            )
            "ad" -> AdWidget.create(
                view as FrameLayout? ?: WidgetAdBinding.inflate(inflater, parent, false).root, json, module
            )
            else -> ViewWidget.create(
                view ?: WidgetViewBinding.inflate(inflater, parent, false).root, json, module
            )
        }
    }
}
