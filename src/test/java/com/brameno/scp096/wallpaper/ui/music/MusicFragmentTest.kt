/*
 * Tests the music list when it is set as the home page. The sample list is served by TestBackend,
 * and every MediaPlayer the fragment creates is recorded through ShadowMediaPlayer's create
 * listener. start() writes the config with optional ad settings, waits until the list shows its
 * two tracks, and keeps the RecyclerView for tap(). Each tap is followed by an idle so that
 * playback commands run before the player states are checked.
 */
package com.brameno.scp096.wallpaper.ui.music

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource.toDataSource

@RunWith(RobolectricTestRunner::class)
class MusicFragmentTest {
    /**
     * These are the shadows of every MediaPlayer created during the test, in the order they were
     * created.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    private lateinit var list: RecyclerView

    /** Opens the sample music list as the home page, with [ads] added to the config. */
    private fun start(ads: String = ""): AppCompatActivity {
        // ShadowMediaPlayer needs media info for a data source before it can be prepared.
        // Returning a default MediaInfo for every source lets any track URL play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val base = TestBackend.start()
        // The ads text is pasted in just before "homePage", so it has to end with a comma, as the
        // interstitial test's argument does.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString(
            "config", """{$ads"homePage":{"title":"Tones","type":"music","url":"${base}music/list.json"}}"""
        ).commit()
        // The wait ends once the list adapter reports the two sample tracks.
        val main = TestBackend.run(Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
            it.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 2
        }
        list = main.findViewById(R.id.list)!!
        return main as AppCompatActivity
    }

    private fun tap(position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappedTrackPlaysAfterInterstitial() {
        val main = start(""""adNetwork":"applovin","adInterstitialEnable":true,""")
        assertEquals("Tones", main.supportActionBar!!.title)
        assertEquals("Tone C", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text)
        tap(0)
        // While the interstitial is enabled, the tap shows the ad dialog first, and no player
        // exists until that dialog is dismissed.
        assertTrue(players.isEmpty())
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // After the dismiss, exactly one player was created, and it points at the tapped track's
        // URL.
        assertEquals(toDataSource(TestBackend.start() + "music/tone_a.wav"), players.single().dataSource)
        assertEquals(State.STARTED, players.single().state)
    }

    @Test
    fun anotherTrackStopsThePlayingOneFirst() {
        start()
        tap(0)
        tap(1)
        // The first player reaches END, meaning it was released, while the second player is
        // STARTED on the other track.
        assertEquals(listOf(State.END, State.STARTED), players.map { it.state })
        assertEquals(toDataSource(TestBackend.start() + "music/tone_c.wav"), players[1].dataSource)
    }
}
