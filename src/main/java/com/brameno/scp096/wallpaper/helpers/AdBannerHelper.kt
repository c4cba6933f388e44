/*
 * Loads a banner from AppLovin or AdMob and, once it loads, hands the ad view to the base class's
 * show, which puts it in the container. The format and the AdMob size come from two open
 * properties read at load time, which a subclass overrides to load another ad shape through the
 * same code. Lifecycle calls go to whichever ad view was created.
 */
package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Shows a banner in the container; AdMrecHelper shows an MREC the same way. */
open class AdBannerHelper(
    container: ViewGroup,
    activity: Activity,
    network: String,
    unitId: String?,
    keywords: List<String>?,
) : AdViewHelper(container, activity, network, unitId, keywords) {
    /**
     * Only the view of the network that was loaded is set; the other stays null and the lifecycle
     * calls skip it.
     */
    private var maxAdView: MaxAdView? = null
    private var adView: AdView? = null

    protected open val maxAdFormat: MaxAdFormat get() = MaxAdFormat.BANNER

    protected open val adSize: AdSize get() = AdSize.BANNER

    override fun loadApplovin() {
        // A null unitId becomes an empty string rather than stopping the load.
        maxAdView = MaxAdView(unitId.orEmpty(), maxAdFormat, activity).apply {
            setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) = show(this@apply)
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) = failed()
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
            loadAd()
        }
    }

    override fun loadAdmob(request: AdRequest) {
        adView = AdView(activity).apply {
            setAdSize(adSize)
            setAdUnitId(unitId.orEmpty())
            setAdListener(object : AdListener() {
                override fun onAdLoaded() = show(this@apply)
                override fun onAdFailedToLoad(error: LoadAdError) = failed()
            })
            loadAd(request)
        }
    }

    /**
     * Only the AdMob view is paused and resumed here; the AppLovin view is only destroyed.
     */
    override fun onResume() {
        adView?.resume()
    }

    override fun onPause() {
        adView?.pause()
    }

    override fun onDestroy() {
        maxAdView?.destroy()
        adView?.destroy()
    }
}
