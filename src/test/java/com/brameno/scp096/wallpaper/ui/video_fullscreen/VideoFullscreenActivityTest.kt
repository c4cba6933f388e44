package com.brameno.scp096.wallpaper.ui.video_fullscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.brameno.scp096.wallpaper.R
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoFullscreenActivityTest {
    @Test
    fun playsStreamUrlAndCloseFinishes() {
        val url = "http://localhost:8080/video/stream.m3u8"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity::class.java)
            .putExtra(VideoFullscreenActivity.URL, url)
        val activity = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<PlayerView>(R.id.videoPlayer)!!.player!!
        assertEquals(Uri.parse(url), player.currentMediaItem!!.playbackProperties!!.uri)
        // Interstitials are off by default, so the video starts at once.
        assertTrue(player.playWhenReady)

        activity.findViewById<View>(R.id.exo_orientation_icon)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        activity.findViewById<View>(R.id.exo_close_icon)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
