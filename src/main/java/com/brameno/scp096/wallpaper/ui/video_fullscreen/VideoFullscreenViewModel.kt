/*
 * Decides whether the fullscreen video screen shows an interstitial ad before playback, and hands
 * that decision to the view as one-shot commands. Each public method launches a coroutine in
 * viewModelScope that sends a ViewCommand into a buffered channel, which the view collects through
 * viewCommand. The view then either loads an interstitial with the configured network, unit id and
 * keywords, or starts the video. A dismissed ad and an ad that fails to show both lead to
 * StartVideo, so playback follows either way.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VideoFullscreenViewModel(private val configRepository: ConfigRepository) : ViewModel() {

    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    /**
     * With receiveAsFlow each command reaches one collector only, and commands sent while nobody
     * collects wait in the buffer.
     */
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    fun loadInterstitialAd() {
        viewModelScope.launch {
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadInterstitial(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords
                    )
                )
            } else {
                _viewCommand.send(ViewCommand.StartVideo)
            }
        }
    }

    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.StartVideo)
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.StartVideo)
        }
    }

    sealed class ViewCommand {
        object StartVideo : ViewCommand()
        class LoadInterstitial(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>
        ) : ViewCommand()
    }
}
