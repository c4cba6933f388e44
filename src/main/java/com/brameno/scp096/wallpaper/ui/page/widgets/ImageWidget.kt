/*
 * Loads a remote image into an ImageView through Glide, using options read from JSON. The key loop
 * only records the URL, scale type, corner radius and size flag, so key order does not matter; the
 * request is built after the loop from those values.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.brameno.scp096.wallpaper.GlideApp
import com.brameno.scp096.wallpaper.helpers.getSafetyBoolean
import com.brameno.scp096.wallpaper.helpers.getSafetyInt
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

object ImageWidget {
    fun create(
            view: ImageView,
            json: JSONObject,
            module: WidgetListAdapter.Module
    ) : ImageView {
        val params = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        var url : GlideUrl? = null
        var scaleType : ImageView.ScaleType? = null
        var roundCorner : Int? = null
        var useOriginalSize : Boolean = false
        json.keys().forEach {
            when (it) {
                "url" -> {
                    val urlStr = json.getSafetyString(it)
                    // Every image request carries a fixed browser-style User-Agent header.
                    val headers = LazyHeaders.Builder()
                        .setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 11_2_3) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Safari/605.1.15")
                        .build()
                    url = GlideUrl(urlStr, headers)
                }
                "scaleType" -> {
                    // The string must be an exact ScaleType enum name such as "CENTER_CROP",
                    // otherwise valueOf throws.
                    scaleType = ImageView.ScaleType.valueOf(json.getSafetyString(it)!!)
                    view.scaleType = scaleType
                }
                "roundCorner" -> roundCorner = json.getSafetyInt(it)
                "adjustViewBounds" -> {
                    view.adjustViewBounds = json.getSafetyBoolean(it)!!
                }
                "useOriginalSize" -> {
                    useOriginalSize = json.getSafetyBoolean(it)!!
                }
                "gravity" -> {
                    // Gravity is set only for LinearLayout or FrameLayout parameters; with any
                    // other parameter type this key has no effect.
                    when (params) {
                        is LinearLayout.LayoutParams -> {
                            params.gravity = Gravity::class.java.getField(json.getSafetyString(it)!!).getInt(null)
                        }
                        is FrameLayout.LayoutParams -> {
                            params.gravity = Gravity::class.java.getField(json.getSafetyString(it)!!).getInt(null)
                        }
                    }
                }
            }
        }
        view.layoutParams = params
        val imageRequest = mutableListOf<Transformation<Bitmap>>()
        // CENTER_CROP is also added as a bitmap transformation so the crop is done before the
        // rounded corners, which come next in the list.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            imageRequest.add(CenterCrop())
        }
        // The radius is in pixels as given, with a margin of 0.
        roundCorner?.let {
            imageRequest.add(RoundedCornersTransformation(it, 0))
        }
        // Clearing first cancels any earlier load aimed at this view, so a slower previous request
        // cannot overwrite the new image.
        GlideApp.with(view).clear(view)
        val request = GlideApp.with(view).load(url)
                .transition(GenericTransitionOptions.withNoTransition())
        request.takeIf { imageRequest.isNotEmpty() }
                ?.transform(*imageRequest.toTypedArray())
        // SIZE_ORIGINAL makes Glide decode at the source image's dimensions instead of the view's
        // size.
        request.takeIf { useOriginalSize }
                ?.override(Target.SIZE_ORIGINAL)
        request.into(view)

        return view
    }
}
