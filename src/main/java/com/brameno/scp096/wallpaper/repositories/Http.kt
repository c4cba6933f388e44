package com.brameno.scp096.wallpaper.repositories

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Blocking GET of [url] as text; a status outside 2xx throws IOException. Call it off the main thread. */
internal fun httpGet(url: String): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}
