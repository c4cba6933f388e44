package com.brameno.scp096.wallpaper.repositories

import android.util.Log

/** Logs app events to the system log. */
class LogRepository {
    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        Log.i("AppEvent", if (params.isEmpty()) name else "$name $params")
    }
}
