/*
 * Fetches a page's JSON on the IO dispatcher and combines its widget objects and ad flag with ad
 * settings from ConfigRepository. Any HTTP or parse error becomes a failed Result.
 */
package com.brameno.scp096.wallpaper.repositories

import com.brameno.scp096.wallpaper.helpers.getSafetyBoolean
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Reads a content page: {adPageEnable, widgets: [widget JSON, ...]}. */
class PageRepository(private val config: ConfigRepository) {
    /** The ad slots of a page show rectangle banners of the configured network. */
    class PageItem(
        val widgets: List<JSONObject>,
        val adPageEnable: Boolean,
        val adNetwork: String,
        val adUnitId: String,
        val adKeywords: List<String>
    )

    suspend fun getPage(url: String): Result<PageItem> = withContext(Dispatchers.IO) {
        runCatching {
            val page = JSONObject(httpGet(url))
            // A page without a widgets array gives an empty widget list rather than an error.
            val widgets = page.getSafetyJSONArray("widgets") ?: JSONArray()
            // Network, unit id and keywords are read from config on each call; only adPageEnable
            // comes from the page, and it defaults to false.
            PageItem(
                (0 until widgets.length()).map { widgets.getJSONObject(it) },
                page.getSafetyBoolean("adPageEnable") ?: false,
                config.adNetwork,
                config.adRectangleBannerUnitId,
                config.adKeywords
            )
        }
    }
}
