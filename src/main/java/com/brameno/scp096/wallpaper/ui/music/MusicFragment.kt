/*
 * Shows a music list, plays the chosen track with MediaPlayer and carries out MusicViewModel's
 * commands for playback, interstitial and extra ads, and in-app review. The view model drives the
 * flow, and the fragment reports interstitial outcomes back through onInterstitialAdDismissed and
 * onInterstitialAdFailedToShow. A bottom banner appears once the view model emits its settings,
 * and the banner follows resume, pause and destroy. Each resume asks for review info again and,
 * when no interstitial is held, asks the view model for a new one.
 */
package com.brameno.scp096.wallpaper.ui.music

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.MusicFragmentBinding
import com.brameno.scp096.wallpaper.helpers.AdBannerHelper
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle
import com.brameno.scp096.wallpaper.repositories.MusicRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MusicFragment : Hilt_MusicFragment() {
    private val nav by lazy { findNavController() }

    private val viewModel: MusicViewModel by viewModels()

    private var _binding: MusicFragmentBinding? = null
    private val binding get() = _binding!!

    private var adInterstitialHelper: AdInterstitialHelper? = null
    private var bottomBanner: AdBannerHelper? = null

    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    private var player: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MusicFragmentBinding.inflate(inflater, container, false)

        // observe toolbar title
        viewModel.title.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity).supportActionBar?.title = it
        }

        // observe bottom ad
        viewModel.bottomAd.observe(viewLifecycleOwner) {
            // A null bottom ad value means no banner is shown.
            if (it != null) {
                showBottomAd(it.adNetwork, it.unitId, it.keywords)
            }
        }

        // observe command
        viewModel.viewCommand.onEach {
            when (it) {
                is MusicViewModel.ViewCommand.PlayMusic -> {
                    playMusic(it.music)
                }
                is MusicViewModel.ViewCommand.StopMusic -> {
                    stopMusic()
                }
                is MusicViewModel.ViewCommand.LoadAdInterstitial -> {
                    loadInterstitialAd(it.adNetwork, it.unitId, it.keywords)
                }
                MusicViewModel.ViewCommand.ShowAdInterstitial -> {
                    showInterstitialAd()
                }
                MusicViewModel.ViewCommand.ShowReview -> {
                    showReview()
                }
                is MusicViewModel.ViewCommand.ShowExtraAds -> {
                    showExtraAds(it.adNetwork, it.unitId, it.keywords)
                }
            }
        }.observeInLifecycle(this)

        // observe music list
        val adapter = MusicListAdapter { viewModel.onMusicSelected(it) }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        viewModel.musics.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        return binding.root
    }

    override fun onResume() {
        bottomBanner?.onResume()
        super.onResume()

        // An interstitial is requested only when none is held.
        if (adInterstitialHelper == null) {
            viewModel.loadInterstitialAd()
        }

        // Review info is requested on every resume, which replaces reviewManager; showReview uses
        // whatever info has arrived by then.
        requestReview()
    }

    override fun onPause() {
        bottomBanner?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        bottomBanner?.onDestroy()
        // Released in onDestroy rather than onDestroyView, so playback outlasts a destroyed view
        // until the fragment itself ends.
        stopMusic()
        super.onDestroy()
    }

    private fun playMusic(music: MusicRepository.MusicItem) {
        // prepareAsync returns at once, and playback starts only in the prepared callback, so no
        // sound plays when this call returns.
        player = MediaPlayer().apply {
            setDataSource(music.url)
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    private fun stopMusic() {
        // release frees the player, and nulling the field makes a second stop do nothing.
        player?.release()
        player = null
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        bottomBanner =
            AdBannerHelper(binding.adContainer, requireActivity(), adNetwork, unitId, keywords).apply {
                load()
            }
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        // Opens ExtraAdsFragment with the argument keys it reads; keywords go as an array because
        // that fragment reads getStringArray.
        nav.navigate(
            R.id.extraAdsFragment,
            bundleOf(
                "adNetwork" to adNetwork,
                "unitId" to unitId,
                "keywords" to keywords.toTypedArray()
            )
        )
    }

    private fun showReview() {
        // Copied to locals so the null checks allow smart casts on these mutable properties.
        val reviewManager = reviewManager
        val reviewInfo = reviewInfo
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        } else {
            // Without review info yet, this call only starts a request, and no review is shown
            // until a later ShowReview.
            requestReview()
        }
    }

    private fun requestReview() {
        // A new manager is created on each request; reviewInfo is replaced only when the request
        // succeeds, so a failure keeps any earlier info.
        reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager!!.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        adInterstitialHelper =
            AdInterstitialHelper(requireActivity(), adNetwork, unitId, keywords).apply {
                // Clearing the helper lets the next onResume request a fresh interstitial.
                setOnDismiss {
                    adInterstitialHelper = null
                    viewModel.onInterstitialAdDismissed()
                }
                setOnFailedToShow {
                    adInterstitialHelper = null
                    viewModel.onInterstitialAdFailedToShow()
                }
                load()
            }
    }

    private fun showInterstitialAd() {
        val helper = adInterstitialHelper
        // With no helper loaded the view model is told the show failed, so the track still plays.
        if (helper == null) {
            viewModel.onInterstitialAdFailedToShow()
        } else {
            helper.show()
        }
    }
}
