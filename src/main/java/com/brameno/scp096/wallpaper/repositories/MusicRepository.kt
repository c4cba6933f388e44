/*
 * Downloads a JSON array on the IO dispatcher and turns each object into a MusicItem; a network or
 * parse error comes back as a failed Result rather than a throw.
 */
package com.brameno.scp096.wallpaper.repositories

import com.brameno.scp096.wallpaper.helpers.getSafetyString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** Reads a music list: a JSON array of {title, url}. */
class MusicRepository {
    data class MusicItem(val title: String, val url: String)

    suspend fun getMusicList(url: String): Result<List<MusicItem>> = withContext(Dispatchers.IO) {
        runCatching {
            val list = JSONArray(httpGet(url))
            (0 until list.length()).map { list.getJSONObject(it) }.map {
                // When getSafetyString gives null, that field becomes an empty string and the
                // entry is still kept.
                MusicItem(it.getSafetyString("title") ?: "", it.getSafetyString("url") ?: "")
            }
        }
    }
}
