package com.brameno.scp096.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.io.InputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Registered for every run in robolectric.properties: Robolectric 4.18.1's own WallpaperManager
 * shadow needs an SDK 36 class; this one keeps the last image set.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    protected fun setStream(stream: InputStream, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        last = which to BitmapFactory.decodeStream(stream)
        return 1
    }

    companion object {
        var last: Pair<Int, Bitmap>? = null
    }
}
