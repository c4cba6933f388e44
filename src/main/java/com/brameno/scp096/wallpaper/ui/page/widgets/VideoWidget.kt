/*
 * Builds a video tile from a JSON object: it reads the url, userAgent and thumbnail keys, applies
 * layout params from JsonView, loads the thumbnail into the view's ImageView with Glide, and opens
 * VideoFullscreenActivity with the url and user agent on tap.
 */
package com.brameno.scp096.wallpaper.ui.page.widgets

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.ui.page.JsonView
import com.brameno.scp096.wallpaper.ui.page.WidgetListAdapter
import com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenActivity
import org.json.JSONObject

object VideoWidget {

    fun create(
        view: FrameLayout,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): View {
        val layoutParams = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)
        // Keys missing from the JSON leave these defaults in place.
        var url = ""
        var thumbnail = ""
        var userAgent = ""

        // Other keys are ignored, and !! throws if getSafetyString yields null for a listed key.
        json.keys().forEach {
            when (it) {
                "url" -> url = json.getSafetyString(it)!!
                "userAgent" -> userAgent = json.getSafetyString(it)!!
                "thumbnail" -> thumbnail = json.getSafetyString(it)!!
            }
        }

        view.layoutParams = layoutParams
        // The given view must hold an ImageView with id thumbnail, or !! throws.
        view.findViewById<ImageView>(R.id.thumbnail)!!.apply {

            Glide.with(view)
                .asBitmap()
                .load(thumbnail)
                .into(this)

            // A tap does nothing while module.activity is null.
            this.setOnClickListener {
                module.activity?.let { activity ->
                    val intent = Intent(activity, VideoFullscreenActivity::class.java)
                    intent.putExtra(VideoFullscreenActivity.URL, url)
                    intent.putExtra(VideoFullscreenActivity.USER_AGENT, userAgent)
                    activity.startActivity(intent)
                }
            }
        }

        return view
    }
}
