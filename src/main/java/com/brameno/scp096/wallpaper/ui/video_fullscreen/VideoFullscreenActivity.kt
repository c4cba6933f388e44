package com.brameno.scp096.wallpaper.ui.video_fullscreen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.view.k0
import androidx.core.view.l0
import androidx.core.view.n0
import androidx.core.view.o0
import androidx.core.view.p0
import androidx.core.view.q0

import com.google.android.exoplayer2.f0
import com.google.android.exoplayer2.q
import com.google.android.exoplayer2.s0
import com.google.android.exoplayer2.source.v
import com.google.android.exoplayer2.upstream.p
import com.google.android.exoplayer2.upstream.r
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
  private var player: q? = null
  private var url: String = ""
  private var userAgent: String = ""

  private var adInterstitialHelper: AdInterstitialHelper? = null

  private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
    this.adInterstitialHelper = null
    val helper = AdInterstitialHelper(this, adNetwork, unitId, keywords)
    this.adInterstitialHelper = helper
    helper.setOnFailedToShow { this.adInterstitialHelper = null; this.viewModel.onInterstitialAdFailedToShow() }
    // Both callbacks drop the helper reference before notifying the view model, so a finished ad
    // is not kept.
    this.adInterstitialHelper?.setOnDismiss { this.adInterstitialHelper = null; this.viewModel.onInterstitialAdDismissed() }

    this.adInterstitialHelper?.loadThenShow()
  }

  private fun startVideo() {
    this.binding.loadingView.visibility = View.GONE
    this.player?.v(true)
  }

  @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.binding = ActivityVideoFullscreenBinding.inflate(this.layoutInflater)
    this.setContentView(this.binding.root)
    this.supportActionBar?.f()
    // Missing extras become empty strings. An empty user agent leaves the factory default in
    // place.
    this.url = this.intent.getStringExtra(URL) ?: ""
    this.userAgent = this.intent.getStringExtra(USER_AGENT) ?: ""

    // This is attached before the ad request at the end of onCreate, so commands triggered by that
    // request are handled.
    this.viewModel.viewCommand
      .onEach { viewCommand: VideoFullscreenViewModel.ViewCommand ->
        when (viewCommand) {
          is VideoFullscreenViewModel.ViewCommand.LoadInterstitial -> this.loadInterstitialAd(viewCommand.adNetwork, viewCommand.unitId, viewCommand.keywords)
          is VideoFullscreenViewModel.ViewCommand.StartVideo -> startVideo()
        }
      }.observeInLifecycle(this)

    // A player builder may only be used once
    val playerBuilder = q.b(this)
    com.google.android.exoplayer2.util.a.g(!playerBuilder.r)
    playerBuilder.r = true
    this.player = f0(playerBuilder, null)
    this.binding.videoPlayer.player = this.player

    this.binding.videoPlayer.findViewById<ImageView>(R.id.exo_close_icon).setOnClickListener { this.finish() }

    this.binding.videoPlayer.findViewById<ImageView>(R.id.exo_orientation_icon).setOnClickListener {
      // The sensor variants let the device pick either landscape or portrait direction. Any other
      // orientation value is ignored.
      when (this.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Configuration.ORIENTATION_LANDSCAPE -> this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
      }
    }

    val httpDataSourceFactory: r.a = r
        .a()
        .also { if (this.userAgent.isNotEmpty()) it.b = this.userAgent }
    val defaultHttpDataSource = p.a(this, httpDataSourceFactory)
    val mediaSource = v.b(defaultHttpDataSource)
    val mediaItem = s0.b().also { it.b = Uri.parse(this.url) }.a()
    val hlsMediaSource = mediaSource.a(mediaItem)
    this.player?.a(hlsMediaSource)
    // The player is prepared with playWhenReady off. Playback begins only from startVideo, which
    // also hides the loading view, or from restored state.
    this.player?.v(false)
    this.player?.d()

    if (this.adInterstitialHelper == null) viewModel.loadInterstitialAd()
  }

  public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // This runs after onCreate has built the player. Absent keys give position 0 and playWhenReady
    // false.
    this.player?.Y(savedInstanceState.getLong("position"))
    this.player?.v(savedInstanceState.getBoolean("playWhenReady"))
  }

  override fun onResume() {
    if (Build.VERSION.SDK_INT >= 30) {
      l0.a(this.window, false)
    } else {
      k0.a(this.window, false)
    }

    // Full screen: lay out behind the system bars and adjust them
    val sdkInt = Build.VERSION.SDK_INT
    val insetsController: com.google.android.play.core.appupdate.d = when {
      sdkInt >= 30 -> q0(this.window)
      sdkInt >= 26 -> p0(this.window, this.window.decorView)
      sdkInt >= 23 -> o0(this.window, this.window.decorView)
      else -> n0(this.window, this.window.decorView)
    }
    insetsController.C()
    insetsController.U()

    super.onResume()
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    // Without a player this saves position 0 and a paused state.
    outState.putLong("position", this.player?.x() ?: 0L)
    outState.putBoolean("playWhenReady", this.player?.j() ?: false)
    super.onSaveInstanceState(outState)
  }

  override fun onBackPressed() {
    this.player?.release()
    super.onBackPressed()
  }

  override fun onStop() {
    this.player?.v(false)
    super.onStop()
  }

  override fun onPause() {
    // Playback is paused in both onPause and onStop, and onResume never restarts it, so on return
    // the video stays paused.
    this.player?.v(false)
    super.onPause()
  }

  override fun onDestroy() {
    this.player?.release()
    super.onDestroy()
  }

  companion object {
    const val USER_AGENT = "UserAgent"
    const val URL = "Url"
  }
}
