package com.brameno.scp096.wallpaper.repositories

import android.content.Context
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONObject
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The search index: a JSON array of {title, image, type, url, extra}. SearchService keeps a copy in
 * the cache folder, so the search screen reads it without waiting on the network.
 */
class SearchRepository(private val context: Context, private val config: ConfigRepository) {
    data class SearchItem(
        val title: String,
        val image: String?,
        val type: String,
        val url: String,
        val extra: String
    )

    private val cacheFile get() = File(context.cacheDir, "search_index.json")

    private fun download() = httpGet("${config.contentUrl}search/index.json")

    /** Downloads the index into the cache; a reader sees the old or the new file, never a part. */
    suspend fun updateCache() = withContext(Dispatchers.IO) {
        runCatching {
            File.createTempFile("search_index", null, context.cacheDir).apply { writeText(download()) }
                .renameTo(cacheFile)
        }
    }

    /** Every index entry, from the cache when there is one, else from the backend. */
    suspend fun getAllResult(): Result<List<SearchItem>> = withContext(Dispatchers.IO) {
        runCatching {
            val list = JSONArray(if (cacheFile.exists()) cacheFile.readText() else download())
            (0 until list.length()).map { list.getJSONObject(it) }.map {
                SearchItem(
                    it.getSafetyString("title") ?: "",
                    it.getSafetyString("image"),
                    it.getSafetyString("type") ?: "",
                    it.getSafetyString("url") ?: "",
                    (it.getSafetyJSONObject("extra") ?: JSONObject()).toString()
                )
            }
        }
    }
}
