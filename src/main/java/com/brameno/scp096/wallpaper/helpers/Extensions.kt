/*
 * Small helpers for typed, null-returning reads of JSONObject keys and for dp-to-pixel conversion
 * by display density.
 */
package com.brameno.scp096.wallpaper.helpers

import android.content.Context
import android.util.TypedValue
import org.json.JSONArray
import org.json.JSONObject

// Typed reads of a JSON key: null when the key is absent or holds another type.
fun JSONObject.getSafetyString(key: String): String? = opt(key) as? String

/**
 * Only an Int value passes; a Long value gives null.
 */
fun JSONObject.getSafetyInt(key: String): Int? = opt(key) as? Int

/**
 * Accepts only whole-number Int or Long values, so 3.5 gives null, while getSafetyFloat accepts
 * any Number.
 */
fun JSONObject.getSafetyLong(key: String): Long? = (opt(key) as? Number)?.takeIf { it is Int || it is Long }?.toLong()

fun JSONObject.getSafetyFloat(key: String): Float? = (opt(key) as? Number)?.toFloat()

fun JSONObject.getSafetyBoolean(key: String): Boolean? = opt(key) as? Boolean

fun JSONObject.getSafetyJSONArray(key: String): JSONArray? = opt(key) as? JSONArray

fun JSONObject.getSafetyJSONObject(key: String): JSONObject? = opt(key) as? JSONObject

fun Float.toDP(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

/**
 * The pixel value is truncated: 3 at density 1.5 gives 4.5 and then 4.
 */
fun Int.toDP(context: Context): Int = toFloat().toDP(context).toInt()
