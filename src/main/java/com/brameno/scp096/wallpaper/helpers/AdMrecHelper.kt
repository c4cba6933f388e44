package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.ads.AdSize

/**
 * Shows an MREC in the container. With type "MREC_ADAPTIVE" an AdMob one takes the screen width;
 * AppLovin MRECs have one size.
 */
class AdMrecHelper(
    container: ViewGroup,
    activity: Activity,
    network: String,
    unitId: String,
    keywords: List<String>,
    private val type: String,
) : AdBannerHelper(container, activity, network, unitId, keywords) {
    override val maxAdFormat: MaxAdFormat get() = MaxAdFormat.MREC

    override val adSize: AdSize
        get() = if (type == "MREC_ADAPTIVE") {
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                activity,
                activity.resources.configuration.screenWidthDp
            )
        } else {
            AdSize.MEDIUM_RECTANGLE
        }
}
