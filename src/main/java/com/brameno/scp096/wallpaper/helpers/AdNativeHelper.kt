/*
 * Loads one native ad from AppLovin or AdMob and passes the resulting view to the base class's
 * show, which places it in the container. AppLovin delivers a ready view; for AdMob the view is
 * built here from the ad's headline alone. The loader or the ad is kept so that onDestroy can
 * release it.
 */
package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows a native ad in the container. An AppLovin unit brings its own template; an AdMob ad is
 * laid out here, its headline in small or larger text for [size] "SMALL" or "MEDIUM".
 */
class AdNativeHelper(
    container: ViewGroup,
    activity: Activity,
    network: String,
    unitId: String,
    private val size: String,
    keywords: List<String>,
) : AdViewHelper(container, activity, network, unitId, keywords) {
    private var loader: MaxNativeAdLoader? = null
    private var nativeAd: NativeAd? = null

    override fun loadApplovin() {
        loader = MaxNativeAdLoader(unitId.orEmpty(), activity).apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    // A load that reports success without a view counts as a failed load.
                    if (nativeAdView != null) show(nativeAdView) else failed()
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = failed()
            })
            loadAd()
        }
    }

    override fun loadAdmob(request: AdRequest) {
        AdLoader.Builder(activity, unitId.orEmpty())
            .forNativeAd { ad ->
                nativeAd = ad
                val headline = TextView(activity).apply {
                    text = ad.headline
                    // Any size other than "SMALL", "MEDIUM" included, gets 20sp text.
                    textSize = if (size == "SMALL") 14f else 20f
                    gravity = Gravity.CENTER
                }
                show(NativeAdView(activity).apply {
                    addView(headline)
                    setHeadlineView(headline)
                    setNativeAd(ad)
                })
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = failed()
            })
            .build()
            .loadAd(request)
    }

    /**
     * Only one of the two is set, depending on the network that loaded; the null one is skipped.
     */
    override fun onDestroy() {
        loader?.destroy()
        nativeAd?.destroy()
    }
}
