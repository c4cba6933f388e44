/*
 * Serves the web screen. url and title are read once from the SavedStateHandle, and an empty
 * string stands for a missing key. bottomAd emits banner settings only when ads apply. A one-off
 * ShowReview command goes to the screen through a buffered channel.
 */
package com.brameno.scp096.wallpaper.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WebViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository
) : ViewModel() {
    sealed class ViewCommand {
        object ShowReview : ViewCommand()
    }

    /**
     * Buffered, so a command sent before the screen collects waits instead of suspending the
     * sender. receiveAsFlow delivers each command to only one collector.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    /**
     * A liveData block emits when first observed and then keeps its value, so later changes to the
     * saved state are not reflected.
     */
    val url: LiveData<String> = liveData {
        emit(savedStateHandle.get<String>("url") ?: "")
    }

    val title: LiveData<String> = liveData {
        emit(savedStateHandle.get<String>("title") ?: "")
    }

    data class BottomAdState(val adNetwork: String, val unitId: String, val keywords: List<String>)

    /**
     * When isSafeMode is set or banners are off, nothing is emitted, so observers never receive a
     * value and no banner is set up.
     */
    val bottomAd: LiveData<BottomAdState> = liveData {
        if (!configRepository.isSafeMode && configRepository.adBannerEnable) {
            emit(
                BottomAdState(
                    configRepository.adNetwork,
                    configRepository.adBannerUnitId,
                    configRepository.adKeywords
                )
            )
        }
    }

    /**
     * Sent at most once per view model, so a configuration change that keeps the view model does
     * not ask for a review again.
     */
    init {
        viewModelScope.launch {
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
        }
    }
}
