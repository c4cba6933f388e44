package com.brameno.scp096.wallpaper.repositories

import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** Reads a wallpaper list (a JSON array of image URLs) and places feed ad slots among the images. */
class WallpaperRepository(private val config: ConfigRepository) {
    sealed class Item(val id: String)

    class ImageItem(val path: String) : Item(path)

    /** The screen gives each slot a container for its ad once the list is shown. */
    class AdItem(id: String) : Item(id) {
        var containerView: FrameLayout? = null
    }

    /**
     * With feedAdEnable, an ad slot goes first when feedAdTop and after every feedAdPosition-th
     * image, until feedAdLimit slots are placed (0 or less: no limit).
     */
    suspend fun getWallpaperList(
        url: String,
        feedAdEnable: Boolean,
        feedAdPosition: Int,
        feedAdLimit: Int,
        feedAdTop: Boolean
    ): Result<List<Item>> = withContext(Dispatchers.IO) {
        runCatching {
            val images = JSONArray(httpGet(url))
            val items = mutableListOf<Item>()
            var ads = 0
            fun addAd() {
                if (feedAdEnable && (feedAdLimit <= 0 || ads < feedAdLimit)) items.add(AdItem("ad${ads++}"))
            }
            if (feedAdTop) addAd()
            for (i in 0 until images.length()) {
                items.add(ImageItem(images.getString(i)))
                if (feedAdPosition > 0 && (i + 1) % feedAdPosition == 0) addAd()
            }
            items
        }
    }
}
