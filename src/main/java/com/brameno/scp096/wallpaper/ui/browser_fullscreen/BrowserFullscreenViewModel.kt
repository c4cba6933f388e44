/*
 * Gives the fullscreen browser its URL from saved state. When interstitials are enabled in config,
 * it also queues one command holding the network, unit, keywords, delay and period for a timed
 * interstitial.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BrowserFullscreenViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository
) : ViewModel() {
    sealed class ViewCommand {
        class LoadAdInterstitialTimer(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>,
            val delay: Long,
            val period: Long
        ) : ViewCommand()
    }

    /**
     * Buffered, so the command sent from init waits until the screen starts collecting;
     * receiveAsFlow hands each command to a single collector once.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    val loadWeb: LiveData<String> = liveData {
        // A missing url entry emits an empty string.
        emit(savedStateHandle.get<String>("url") ?: "")
    }

    init {
        viewModelScope.launch {
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadAdInterstitialTimer(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords,
                        AD_DELAY,
                        AD_PERIOD
                    )
                )
            }
        }
    }

    companion object {
        // First check 5 s after start, then once a minute.
        const val AD_DELAY = 5000L
        const val AD_PERIOD = 60000L
    }
}
