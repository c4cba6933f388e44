package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest

/** An AdMob request carrying the targeting keywords. */
internal fun adRequest(keywords: List<String>?): AdRequest =
    AdRequest.Builder().apply { keywords?.forEach { addKeyword(it) } }.build()

/**
 * Base of the helpers that fill [container] with one ad view from the network "applovin" or
 * "admob"; any other network fails to load at once. Callbacks are set as properties or through
 * the setOn… calls.
 */
abstract class AdViewHelper(
    private val container: ViewGroup,
    protected val activity: Activity,
    private val network: String,
    protected val unitId: String?,
    private val keywords: List<String>?,
) {
    var onAdShow: (() -> Unit)? = null
    var onAdFailedToLoad: (() -> Unit)? = null

    @JvmName("onAdShowBlock")
    fun setOnAdShow(block: () -> Unit) {
        onAdShow = block
    }

    @JvmName("onAdFailedToLoadBlock")
    fun setOnAdFailedToLoad(block: () -> Unit) {
        onAdFailedToLoad = block
    }

    fun load() {
        when (network) {
            "applovin" -> loadApplovin()
            "admob" -> loadAdmob(adRequest(keywords))
            else -> failed()
        }
    }

    protected abstract fun loadApplovin()

    protected abstract fun loadAdmob(request: AdRequest)

    /** Puts the loaded ad view in the container in place of an earlier one. */
    protected fun show(view: View) {
        container.removeAllViews()
        container.addView(view)
        onAdShow?.invoke()
    }

    protected fun failed() {
        onAdFailedToLoad?.invoke()
    }

    open fun onResume() {}

    open fun onPause() {}

    abstract fun onDestroy()
}
