/*
 * Backs a content page screen: it loads the page for the saved-state "url" through PageRepository
 * and publishes it as LiveData, alongside the title and the bottom banner settings. One-off UI
 * actions travel as ViewCommand values through a buffered channel that the view collects as a
 * flow. Link taps go through onNavigate, which stores the target and asks the view to show an
 * interstitial. When that ad is dismissed or fails to show, navigate turns the stored target into
 * a GoTo command. Interstitial loading is held back until a configured number of seconds has
 * passed since the last recorded ad click.
 */
package com.brameno.scp096.wallpaper.ui.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONObject
import com.brameno.scp096.wallpaper.helpers.getSafetyLong
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.PageRepository
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class PageViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val pageRepository: PageRepository,
    private val configRepository: ConfigRepository
) : ViewModel() {
    /**
     * One-shot instructions for the view, each sent once through viewCommand rather than held as
     * state.
     */
    sealed class ViewCommand {
        object ShowLoading: ViewCommand()
        object HideLoading: ViewCommand()
        class ShowError(val msg: String): ViewCommand()
        object HideError: ViewCommand()
        class LoadAdInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>): ViewCommand()
        object ShowAdInterstitial: ViewCommand()
        object ShowReview: ViewCommand()
        class ShowExtraAds(val adNetwork: String, val unitId: String, val keywords: List<String>): ViewCommand()

        class GoToContentPage(val title: String, val url: String): ViewCommand()
        class GoToWallpaperPage(val title: String, val url: String, val extra: String): ViewCommand()
        class GoToMusicPage(val title: String, val url: String): ViewCommand()
        class GoToFullscreenPage(val title: String, val url: String): ViewCommand()
        class GoToWebPage(val title: String, val url: String): ViewCommand()
        class GoToLink(val url: String): ViewCommand()
        class GoToCustomTabChrome(val url: String): ViewCommand()
    }

    /**
     * Sends suspend only once the buffer fills, and receiveAsFlow hands each command to a single
     * collector.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    private val _page = MutableLiveData<PageRepository.PageItem>()
    val page: LiveData<PageRepository.PageItem> = _page

    /**
     * Falls back to an empty string when no "title" argument was saved.
     */
    val title = liveData {
        emit(savedStateHandle.get<String>("title") ?: "")
    }

    data class BottomAdState(val adNetwork: String, val unitId: String, val keywords: List<String>)
    /**
     * When banners are disabled nothing is emitted, so observers of bottomAd are never called.
     */
    val bottomAd: LiveData<BottomAdState> = liveData {
        if(configRepository.adBannerEnable) {
            val data = BottomAdState(
                configRepository.adNetwork,
                configRepository.adBannerUnitId,
                configRepository.adKeywords
            )
            emit(data)
        }
    }
    /**
     * Held in seconds, read from the "extra" argument; loadInterstitialAd converts it to
     * milliseconds.
     */
    private var adInterstitialAfterClickDelay: Long = 0
    /**
     * Written by onNavigate and read by navigate; it is not cleared after use.
     */
    private var selectedNavigateParams: JSONObject? = null

    init {
        viewModelScope.launch {
            // A missing "extra" parses as an empty object, which leaves the delay at 0.
            val extra = savedStateHandle.get<String>("extra") ?: "{}"
            val extraObj = JSONObject(extra)
            adInterstitialAfterClickDelay = extraObj.getSafetyLong("adInterstitialAfterClickDelay") ?: 0

            if(configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            if(configRepository.showExtraAds) {
                _viewCommand.send(ViewCommand.ShowExtraAds(
                    configRepository.adNetwork,
                    configRepository.adRectangleBannerUnitId,
                    configRepository.adKeywords
                ))
                configRepository.setExtraAdsTodayShow()
            }
        }
        fetchPage()
    }

    // Opens the destination stored by onNavigate, once the interstitial has been handled
    private fun navigate() {
        viewModelScope.launch {
            val params = selectedNavigateParams

            if(params != null) {
                // A missing or unlisted type matches no branch, so no command is sent.
                val type = params.getSafetyString("type")
                val title = params.getSafetyString("title") ?: ""
                val url = params.getSafetyString("url") ?: ""

                when(type) {
                    "web" -> _viewCommand.send(ViewCommand.GoToWebPage(title, url))
                    "page" -> _viewCommand.send(ViewCommand.GoToContentPage(title, url))
                    "music" -> _viewCommand.send(ViewCommand.GoToMusicPage(title, url))
                    "fullscreen" -> _viewCommand.send(ViewCommand.GoToFullscreenPage(title, url))
                    "wallpaper" -> {
                        // A wallpaper target without an "extra" object passes "{}" on to the next
                        // page.
                        val extra = params.getSafetyJSONObject("extra") ?: JSONObject()
                        _viewCommand.send(ViewCommand.GoToWallpaperPage(title, url, extra.toString()))
                    }
                    "customTabChrome" -> _viewCommand.send(ViewCommand.GoToCustomTabChrome(url))
                }
            }
        }
    }

    fun fetchPage() {
        viewModelScope.launch {
            // On failure only ShowError follows, so HideLoading is sent on success alone.
            _viewCommand.send(ViewCommand.ShowLoading)

            val url = savedStateHandle.get<String>("url") ?: ""
            val result = pageRepository.getPage(url)

            result.onFailure {
                _viewCommand.send(ViewCommand.ShowError(it.localizedMessage ?: "Unknown Error"))
            }

            result.onSuccess {
                _viewCommand.send(ViewCommand.HideLoading)
                _viewCommand.send(ViewCommand.HideError)
                // Assigning value directly works because viewModelScope runs on the main thread.
                _page.value = it
            }
        }
    }

    fun loadInterstitialAd() {
        viewModelScope.launch {
            val currentTime = Date().time
            val lastClickTime = configRepository.adInterstitialLastClick
            // For example, a delay of 30 becomes 30000 ms; after a click at time T, the ad loads
            // only when now is at least T + 30000. A delay of 0 lets the ad load whenever
            // interstitials are enabled.
            val delay = adInterstitialAfterClickDelay * 1000

            if(configRepository.adInterstitialEnable && currentTime - lastClickTime >= delay) {
                _viewCommand.send(ViewCommand.LoadAdInterstitial(
                    configRepository.adNetwork,
                    configRepository.adInterstitialUnitId,
                    configRepository.adKeywords
                ))
            }
        }
    }

    fun onInterstitialAdClicked() {
        // This timestamp is what loadInterstitialAd compares against the delay.
        configRepository.adInterstitialLastClick = Date().time
    }

    /**
     * Dismissal and failure to show both lead to navigate, so the chosen destination opens
     * whatever happens to the ad.
     */
    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            navigate()
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            navigate()
        }
    }

    /**
     * The target is stored before ShowAdInterstitial is sent, so it is already in place when the
     * ad callbacks trigger navigate.
     */
    fun onNavigate(params: JSONObject) {
        viewModelScope.launch {
            selectedNavigateParams = params
            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }

    fun onOpenUrl(params: JSONObject) {
        viewModelScope.launch {
            // A missing "url" still sends GoToLink, with an empty string.
            val url = params.getSafetyString("url") ?: ""
            _viewCommand.send(ViewCommand.GoToLink(url))
        }
    }
}
