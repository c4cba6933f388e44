/*
 * Wraps one interstitial slot over AppLovin or AdMob. load starts a network-specific load whose
 * callbacks end in loaded or failedToLoad. show then picks whichever ad is ready, and the
 * showWhenLoaded flag set by loadThenShow makes loaded call show by itself. The four nullable
 * callbacks are read only when each event fires, so they can be set or replaced before or after
 * load.
 */
package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads and shows an interstitial from the network "applovin" or "admob"; any other network fails
 * to load at once. show() with no loaded ad reports a failed show. After loadThenShow() the ad is
 * shown once loaded, and a failed load is also reported as a failed show, so the caller goes on.
 * Callbacks are set as properties or through the setOn… calls.
 */
class AdInterstitialHelper(
    private val activity: Activity,
    private val network: String,
    private val unitId: String,
    private val keywords: List<String>,
) {
    var onFailedToLoad: (() -> Unit)? = null
    var onFailedToShow: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null

    /**
     * The explicit JVM name avoids a clash with the property setter of onFailedToLoad, which has
     * the same JVM signature; the other three setters are renamed for the same reason.
     */
    @JvmName("onFailedToLoadBlock")
    fun setOnFailedToLoad(block: () -> Unit) {
        onFailedToLoad = block
    }

    @JvmName("onFailedToShowBlock")
    fun setOnFailedToShow(block: () -> Unit) {
        onFailedToShow = block
    }

    @JvmName("onDismissBlock")
    fun setOnDismiss(block: () -> Unit) {
        onDismiss = block
    }

    @JvmName("onClickBlock")
    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    private var maxAd: MaxInterstitialAd? = null
    private var admobAd: InterstitialAd? = null
    /**
     * Set by loadThenShow and never cleared here, so any later load on the same instance also
     * shows the ad as soon as it loads.
     */
    private var showWhenLoaded = false

    fun load() {
        when (network) {
            "applovin" -> maxAd = MaxInterstitialAd(unitId, activity).apply {
                setListener(object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) = loaded()
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = failedToLoad()
                    override fun onAdDisplayed(ad: MaxAd) {}
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        onFailedToShow?.invoke()
                    }
                    override fun onAdHidden(ad: MaxAd) {
                        onDismiss?.invoke()
                    }
                    override fun onAdClicked(ad: MaxAd) {
                        onClick?.invoke()
                    }
                })
                loadAd()
            }
            "admob" -> InterstitialAd.load(activity, unitId, adRequest(keywords), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            onFailedToShow?.invoke()
                        }
                        override fun onAdDismissedFullScreenContent() {
                            onDismiss?.invoke()
                        }
                        override fun onAdClicked() {
                            onClick?.invoke()
                        }
                    })
                    admobAd = interstitialAd
                    loaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) = failedToLoad()
            })
            else -> failedToLoad()
        }
    }

    fun loadThenShow() {
        showWhenLoaded = true
        load()
    }

    fun show() {
        val max = maxAd
        val admob = admobAd
        when {
            // AppLovin wins when its ad is ready. An AppLovin ad that exists but is not ready
            // falls through to AdMob, and with no AdMob ad either, the show is reported as failed.
            max != null && max.isReady -> max.showAd()
            admob != null -> {
                // An AdMob interstitial shows only once.
                admobAd = null
                admob.show(activity)
            }
            else -> onFailedToShow?.invoke()
        }
    }

    private fun loaded() {
        if (showWhenLoaded) show()
    }

    /**
     * The load callback fires first; only when a show was requested does the show-failure callback
     * follow it.
     */
    private fun failedToLoad() {
        onFailedToLoad?.invoke()
        if (showWhenLoaded) onFailedToShow?.invoke()
    }
}
