/*
 * Drives a wallpaper list screen. On creation it reads the navigation arguments from
 * SavedStateHandle, parses the "extra" JSON into feed ad settings with config defaults, loads the
 * list from WallpaperRepository and publishes it through wallpaperLiveData. One-shot UI actions go
 * through a buffered Channel exposed as a Flow, so each command reaches one collector. Selecting a
 * wallpaper stores its path and asks for an interstitial; dismissal or a failure to show then
 * navigates to that stored path, so onSelectWallpaper must run before those callbacks.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.helpers.getSafetyBoolean
import com.brameno.scp096.wallpaper.helpers.getSafetyInt
import com.brameno.scp096.wallpaper.helpers.getSafetyLong
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class WallpaperViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
    private val wallpaperRepository: WallpaperRepository
) : ViewModel() {

    /**
     * A missing "url" argument becomes an empty string, which is still passed to the repository.
     */
    private val url by lazy { savedStateHandle.get<String>("url") ?: "" }
    /**
     * Seconds, set from the extra JSON in init; until that coroutine reaches the assignment,
     * loadInterstitialAd applies no delay.
     */
    private var adInterstitialAfterClickDelay = 0L
    /**
     * Holds the chosen path between selection and the end of the interstitial; it is empty until
     * the first onSelectWallpaper.
     */
    private var lastSelectedPath = ""

    /**
     * BUFFERED lets send return without suspending while no view collects, so commands wait in the
     * buffer until the view starts collecting.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    /**
     * Emits once or not at all, so in safe mode or with the banner disabled, observers never
     * receive a value.
     */
    val bottomAd: LiveData<BottomAdState> = liveData {
        if (!configRepository.isSafeMode && configRepository.adBannerEnable) {
            val value = BottomAdState(
                adNetwork = configRepository.adNetwork,
                unitId = configRepository.adBannerUnitId,
                keywords = configRepository.adKeywords
            )
            emit(value)
        }
    }

    private val _wallpaperLiveData = MutableLiveData<WallpaperData>()
    val wallpaperLiveData: LiveData<WallpaperData> = _wallpaperLiveData

    init {
        viewModelScope.launch {
            // A missing "extra" becomes an empty JSON object, so each setting below falls back to
            // its ?: default whenever the helper gives null.
            val extra = savedStateHandle.get<String>("extra") ?: "{}"
            val config = JSONObject(extra)
            val feedAdNetwork = config.getSafetyString("feedAdNetwork") ?: configRepository.adNetwork
            val feedAdType = config.getSafetyString("feedAdType") ?: "MREC"
            // The default unit id follows the ad type: "MREC" and "MREC_ADAPTIVE" use the
            // rectangle banner unit, and any other type uses the native unit; an explicit
            // feedAdUnitId in the extra replaces either one.
            var feedAdUnitId = if (feedAdType == "MREC" || feedAdType == "MREC_ADAPTIVE") {
                configRepository.adRectangleBannerUnitId
            } else {
                configRepository.adNativeUnitId
            }
            feedAdUnitId = config.getSafetyString("feedAdUnitId") ?: feedAdUnitId
            val feedAdPosition = config.getSafetyInt("feedAdPosition") ?: 6
            val feedAdContainerSize = config.getSafetyInt("feedAdContainerSize") ?: 320
            val feedAdLimit = config.getSafetyInt("feedAdLimit") ?: 0
            val feedAdEnable = config.getSafetyBoolean("feedAdEnable") ?: false
            val feedAdTop = config.getSafetyBoolean("feedAdTop") ?: false
            val useThumb = config.getSafetyBoolean("useThumb") ?: false
            val adKeywords = configRepository.adKeywords
            val feedSpan = config.getSafetyInt("feedSpan") ?: 2
            val feedHeight = config.getSafetyInt("feedHeight") ?: 300
            adInterstitialAfterClickDelay = config.getSafetyLong("adInterstitialAfterClickDelay") ?: 0L

            val result =
                wallpaperRepository.getWallpaperList(url, feedAdEnable, feedAdPosition, feedAdLimit, feedAdTop)
            // On failure the coroutine ends here, so wallpaperLiveData gets no value and the
            // extra-ads check below never runs.
            val images = result.getOrNull() ?: return@launch
            _wallpaperLiveData.value = WallpaperData(
                useThumb = useThumb,
                images = images,
                adNetwork = feedAdNetwork,
                adUnitId = feedAdUnitId,
                adType = feedAdType,
                adContainerSize = feedAdContainerSize,
                adKeywords = adKeywords,
                feedSpan = feedSpan,
                feedHeight = feedHeight
            )

            // The extra-ads command goes out only after the list is published, and it is recorded
            // as shown today once it has been queued.
            if (configRepository.showExtraAds) {
                _viewCommand.send(
                    ViewCommand.ShowExtraAds(
                        adNetwork = configRepository.adNetwork,
                        unitId = configRepository.adRectangleBannerUnitId,
                        keywords = configRepository.adKeywords
                    )
                )
                configRepository.setExtraAdsTodayShow()
            }
        }
    }

    /**
     * Emits the "title" argument once, or an empty string if it is missing.
     */
    val title: LiveData<String> = liveData {
        val title = savedStateHandle.get<String>("title")
        emit(title ?: "")
    }

    sealed class ViewCommand {
        class GoToPreviewPage(val path: String) : ViewCommand()
        object ShowReview : ViewCommand()
        class LoadInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object ShowInterstitial : ViewCommand()
        class ShowExtraAds(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
    }

    data class WallpaperData(
        val useThumb: Boolean,
        val images: List<WallpaperRepository.Item>,
        val adNetwork: String,
        val adUnitId: String,
        val adType: String,
        val adContainerSize: Int,
        val adKeywords: List<String>,
        val feedSpan: Int,
        val feedHeight: Int
    )

    data class BottomAdState(
        val adNetwork: String,
        val unitId: String,
        val keywords: List<String>
    )

    fun loadInterstitialAd() {
        viewModelScope.launch {
            // The after-click delay is given in seconds, the click time in milliseconds
            val interval = Date().time - configRepository.adInterstitialLastClick
            // Example: with a delay of 30, the threshold is 30000 ms; a click 10000 ms ago fails
            // the check, so nothing is loaded. With a delay of 0, any non-negative interval
            // passes.
            if (configRepository.adInterstitialEnable && interval >= (adInterstitialAfterClickDelay * 1000)) {
                _viewCommand.send(
                    ViewCommand.LoadInterstitial(
                        adNetwork = configRepository.adNetwork,
                        unitId = configRepository.adInterstitialUnitId,
                        keywords = configRepository.adKeywords
                    )
                )
            }
        }
    }

    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            // Navigates to the path stored by onSelectWallpaper, or to an empty path if nothing
            // was selected yet.
            _viewCommand.send(ViewCommand.GoToPreviewPage(lastSelectedPath))
        }
    }

    fun onInterstitialAdClicked() {
        // Stores the click time in milliseconds, the value that loadInterstitialAd subtracts from
        // the current time.
        configRepository.adInterstitialLastClick = Date().time
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToPreviewPage(lastSelectedPath))
        }
    }

    fun onSelectWallpaper(path: String) {
        viewModelScope.launch {
            // The path is stored before ShowInterstitial is sent, so the dismissal and failure
            // callbacks can navigate to it.
            lastSelectedPath = path
            _viewCommand.send(ViewCommand.ShowInterstitial)
        }
    }

    fun onWallpaperSetSuccess() {
        viewModelScope.launch {
            // A review prompt is requested only when the config flag allows it.
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
        }
    }
}
