/*
 * Backs a music list screen: it reads a title and a list address from saved state, loads the
 * tracks from the music repository, and decides which ads to offer from config values. Actions the
 * screen must perform are sent as ViewCommand objects through one buffered channel. Picking a
 * track stops the previous track and requests an interstitial. The track plays only after the
 * screen reports that the interstitial was dismissed or failed to show.
 */
package com.brameno.scp096.wallpaper.ui.music

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.MusicRepository
import com.brameno.scp096.wallpaper.repositories.MusicRepository.MusicItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MusicViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val musicRepository: MusicRepository,
    private val configRepository: ConfigRepository
) : ViewModel() {
    /**
     * BUFFERED lets commands sent before the screen starts collecting, such as ShowExtraAds from
     * init, wait instead of being lost. receiveAsFlow lets the screen collect again after each
     * stop and start, and hands each command to one collector only once.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()
    /**
     * Shared by onMusicSelected and playMusic, and null until the first pick, so playMusic sends
     * nothing before then.
     */
    private var selectedMusic: MusicItem? = null

    val title: LiveData<String> = liveData {
        emit(savedStateHandle.get<String>("title") ?: "")
    }

    val musics: LiveData<List<MusicItem>> = liveData {
        val url = savedStateHandle.get<String>("url") ?: ""
        // A missing url key becomes an empty string, and a failed load yields an empty list rather
        // than an error.
        val list = musicRepository.getMusicList(url).getOrNull() ?: emptyList()
        emit(list)
    }

    val bottomAd: LiveData<BottomAdState> = liveData {
        // When this check fails, the block ends without emitting, so observers never receive a
        // value.
        if (!configRepository.isSafeMode && configRepository.adBannerEnable) {
            val data = BottomAdState(
                configRepository.adNetwork,
                configRepository.adBannerUnitId,
                configRepository.adKeywords
            )
            emit(data)
        }
    }

    init {
        viewModelScope.launch {
            if (configRepository.showExtraAds) {
                _viewCommand.send(
                    ViewCommand.ShowExtraAds(
                        configRepository.adNetwork,
                        configRepository.adRectangleBannerUnitId,
                        configRepository.adKeywords
                    )
                )
                // Runs only after send returns, so the day is marked only once the command is
                // queued.
                configRepository.setExtraAdsTodayShow()
            }
        }
    }

    fun loadInterstitialAd() {
        viewModelScope.launch {
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadAdInterstitial(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords
                    )
                )
            }
        }
    }

    /**
     * Resumes the flow begun in onMusicSelected: an optional review prompt, a fresh interstitial
     * load for the next pick, then playback of the stored track.
     */
    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            loadInterstitialAd()
            playMusic()
        }
    }

    /**
     * Does the same steps as a dismissal, so a failed ad still lets the chosen track play.
     */
    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            loadInterstitialAd()
            playMusic()
        }
    }

    /**
     * For example, picking A and then B sends StopMusic(A) and then ShowAdInterstitial. B starts
     * only from one of the two interstitial callbacks.
     */
    fun onMusicSelected(music: MusicItem) {
        viewModelScope.launch {
            // Stop the previous track before the interstitial is shown
            selectedMusic?.let {
                _viewCommand.send(ViewCommand.StopMusic(it))
            }
            selectedMusic = music
            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }

    private fun playMusic() {
        viewModelScope.launch {
            selectedMusic?.let {
                _viewCommand.send(ViewCommand.PlayMusic(it))
            }
        }
    }

    /**
     * Holds banner settings read while the bottomAd builder runs.
     */
    data class BottomAdState(
        val adNetwork: String,
        val unitId: String,
        val keywords: List<String>
    )

    /**
     * Commands for the screen to carry out.
     */
    sealed class ViewCommand {
        class PlayMusic(val music: MusicItem) : ViewCommand()
        class StopMusic(val music: MusicItem) : ViewCommand()
        class LoadAdInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object ShowAdInterstitial : ViewCommand()
        object ShowReview : ViewCommand()
        class ShowExtraAds(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
    }
}
