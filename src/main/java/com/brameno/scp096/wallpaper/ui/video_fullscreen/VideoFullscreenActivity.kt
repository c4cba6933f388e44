/*
 * Plays an HLS stream full screen with ExoPlayer, putting an interstitial ad request before
 * playback on the first launch. onCreate reads the stream URL and an optional user agent from the
 * intent extras and builds a paused, prepared player. It also collects view commands from the view
 * model: LoadInterstitial builds an AdInterstitialHelper whose dismiss and failure callbacks
 * report back to the view model, and StartVideo hides the loading view and starts playback.
 * Position and play state survive recreation through the saved state bundle. Playback pauses on
 * pause and stop, and the player is released on back press and on destroy.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.ActivityVideoFullscreenBinding
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

/**
 * Activity for full-screen video playback.
 */
@AndroidEntryPoint
class VideoFullscreenActivity : Hilt_VideoFullscreenActivity() {
  private val viewModel: VideoFullscreenViewModel by viewModels()
  private lateinit var binding: ActivityVideoFullscreenBinding
  private var player: SimpleExoPlayer? = null
  /**
   * Stays empty when the Url extra is missing; onCreate still parses it into the media item.
   */
  private var url: String = ""
  private var userAgent: String = ""

  /**
   * Set only while an ad is pending; both callbacks reset it to null before notifying the view
   * model.
   */
  private var adInterstitialHelper: AdInterstitialHelper? = null

  private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
    val helper = AdInterstitialHelper(this, adNetwork, unitId, keywords)
    adInterstitialHelper = helper
    helper.setOnFailedToShow { adInterstitialHelper = null; viewModel.onInterstitialAdFailedToShow() }
    adInterstitialHelper?.setOnDismiss { adInterstitialHelper = null; viewModel.onInterstitialAdDismissed() }

    adInterstitialHelper?.loadThenShow()
  }

  private fun startVideo() {
    binding.loadingView.visibility = View.GONE
    // This only sets playWhenReady, because the player was already prepared in onCreate.
    player?.setPlayWhenReady(true)
  }

  @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityVideoFullscreenBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.hide()
    url = intent.getStringExtra(URL) ?: ""
    userAgent = intent.getStringExtra(USER_AGENT) ?: ""

    // Each command from the view model maps to exactly one action here.
    viewModel.viewCommand
      .onEach { viewCommand: VideoFullscreenViewModel.ViewCommand ->
        when (viewCommand) {
          is VideoFullscreenViewModel.ViewCommand.LoadInterstitial -> loadInterstitialAd(viewCommand.adNetwork, viewCommand.unitId, viewCommand.keywords)
          is VideoFullscreenViewModel.ViewCommand.StartVideo -> startVideo()
        }
      }.observeInLifecycle(this)

    player = SimpleExoPlayer.Builder(this).build()
    binding.videoPlayer.player = player

    binding.videoPlayer.findViewById<ImageView>(R.id.exo_close_icon)!!.setOnClickListener { finish() }

    binding.videoPlayer.findViewById<ImageView>(R.id.exo_orientation_icon)!!.setOnClickListener {
      // Each tap locks to the sensor-driven form of the opposite orientation; any other
      // orientation value leaves the request unchanged.
      when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Configuration.ORIENTATION_LANDSCAPE -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
      }
    }

    // The user agent is overridden only when the extra was non-empty; otherwise the factory keeps
    // its default.
    val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource
        .Factory()
        .also { if (userAgent.isNotEmpty()) it.setUserAgent(userAgent) }
    val dataSourceFactory = DefaultDataSourceFactory(this, httpDataSourceFactory)
    val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
    val mediaItem = MediaItem.Builder().also { it.setUri(Uri.parse(url)) }.build()
    val hlsMediaSource = mediaSourceFactory.createMediaSource(mediaItem)
    player?.setMediaSource(hlsMediaSource)
    // The player is prepared but paused, so buffering can begin before StartVideo arrives.
    player?.setPlayWhenReady(false)
    player?.prepare()

    // The ad is asked for on the first start only; a recreated activity shows the video at once,
    // its saved play state restored in onRestoreInstanceState.
    if (savedInstanceState == null) viewModel.loadInterstitialAd() else startVideo()
  }

  public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // This runs after onCreate, so the player already exists, and the saved position and play
    // state replace the paused start set there.
    player?.seekTo(savedInstanceState.getLong("position"))
    player?.setPlayWhenReady(savedInstanceState.getBoolean("playWhenReady"))
  }

  override fun onResume() {
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Full screen: lay out behind the system bars and adjust them
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    insetsController.hide(WindowInsetsCompat.Type.systemBars())
    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    super.onResume()
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    // With no player this falls back to 0 and false, so a restore then starts paused at the
    // beginning.
    outState.putLong("position", player?.currentPosition ?: 0L)
    outState.putBoolean("playWhenReady", player?.playWhenReady ?: false)
    super.onSaveInstanceState(outState)
  }

  override fun onBackPressed() {
    // The player is released before the activity finishes; onDestroy calls release on it again.
    player?.release()
    super.onBackPressed()
  }

  override fun onStop() {
    // Pausing here and in onPause keeps the stream from playing while the activity is hidden; a
    // restore or StartVideo resumes it.
    player?.setPlayWhenReady(false)
    super.onStop()
  }

  override fun onPause() {
    player?.setPlayWhenReady(false)
    super.onPause()
  }

  override fun onDestroy() {
    player?.release()
    super.onDestroy()
  }

  companion object {
    /**
     * These are the intent extra keys that onCreate reads for the user agent and the stream
     * address.
     */
    const val USER_AGENT = "UserAgent"
    const val URL = "Url"
  }
}
