/*
 * Runs VideoFullscreenActivity under Robolectric, once with only the URL extra and once with an
 * interstitial enabled in the stored config and then across a recreate. Each test builds the
 * activity from an intent and then idles the main looper, so work posted there during creation has
 * run before anything is checked. The second test also moves the looper clock, so the shown ad
 * dialog's delayed dismissal fires.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.brameno.scp096.wallpaper.R
import com.google.android.exoplayer2.ui.PlayerView
import androidx.core.view.isVisible
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoFullscreenActivityTest {
    @Test
    fun playsStreamUrlAndCloseFinishes() {
        val url = "http://localhost:8080/video/stream.m3u8"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity::class.java)
            .putExtra(VideoFullscreenActivity.URL, url)
        val activity = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent).setup().get()
        // setup() leaves the activity resumed, while the work it posted still waits on the looper
        // until idle().
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<PlayerView>(R.id.videoPlayer)!!.player!!
        // The player's current item must carry exactly the extra's URL, compared as a parsed Uri.
        assertEquals(Uri.parse(url), player.currentMediaItem!!.playbackProperties!!.uri)
        // Interstitials are off by default, so the video starts at once.
        assertTrue(player.playWhenReady)

        activity.findViewById<View>(R.id.exo_orientation_icon)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        activity.findViewById<View>(R.id.exo_close_icon)!!.performClick()
        // isFinishing is true once finish() has been called, before the activity is destroyed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rotationShowsTheVideoWithoutAnotherAd() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", 0).edit()
            .putString("config", """{"adNetwork":"applovin","adInterstitialEnable":true,"adInterstitialUnitId":"i"}""").commit()
        val intent = Intent(app, VideoFullscreenActivity::class.java).putExtra(VideoFullscreenActivity.URL, "http://localhost:8080/v.m3u8")
        val controller = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in's interstitial closes after 3 s, and the video starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // getShownDialogs keeps dismissed dialogs too, so a count still at 1 means the new
        // activity showed no second ad.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertFalse(controller.get().findViewById<View>(R.id.loadingView)!!.isVisible)
    }
}
