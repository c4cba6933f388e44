/*
 * Exercises the banner, native, MREC and interstitial ad helpers against a real Robolectric
 * Activity and one shared FrameLayout slot. Each test builds a helper, loads or shows it, and
 * records its callbacks into local counters or step lists. After each load or show, idle() runs
 * the main looper so that posted SDK work finishes before the assertions. The names "applovin" and
 * "admob" are expected to produce that network's own view, and any other name goes straight to the
 * failure callbacks.
 */
package com.brameno.scp096.wallpaper.helpers

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    /**
     * JUnit creates a new test-class instance for every test, so each test gets its own activity
     * and empty container.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun slotShowsTheChosenNetworksAd() {
        var shown = 0
        AdBannerHelper(container, activity, "applovin", "u", null).apply { onAdShow = { shown++ } }.load()
        idle()
        // The banner helper puts its view at index 0 of the container it was given.
        assertTrue(container.getChildAt(0) is MaxAdView)
        AdNativeHelper(container, activity, "admob", "u", "SMALL", listOf("k")).apply { setOnAdShow { shown++ } }.load()
        idle()
        assertTrue(container.getChildAt(0) is NativeAdView)
        // The native helper reuses the same container and replaces the banner instead of adding
        // beside it, so only one child remains.
        assertEquals(1, container.childCount)
        assertEquals(2, shown)
    }

    @Test
    fun unknownNetworkFailsToLoad() {
        var failed = false
        AdMrecHelper(container, activity, "other", "u", emptyList(), "MREC")
            .apply { setOnAdFailedToLoad { failed = true } }.load()
        // No idle() comes before this check, so the failure for an unknown network has to be
        // reported synchronously during load().
        assertTrue(failed)
        assertEquals(0, container.childCount)
        val steps = mutableListOf<String>()
        AdInterstitialHelper(activity, "other", "u", emptyList()).apply {
            onFailedToLoad = { steps += "load" }
            setOnFailedToShow { steps += "show" }
        }.loadThenShow()
        // loadThenShow must report the load failure first and the show failure second.
        assertEquals(listOf("load", "show"), steps)
    }

    @Test
    fun interstitialReportsEachStep() {
        // Both networks must give the same three steps in the same order.
        for (network in listOf("applovin", "admob")) {
            val steps = mutableListOf<String>()
            val helper = AdInterstitialHelper(activity, network, "u", emptyList()).apply {
                setOnFailedToShow { steps += "failedToShow" }
                onClick = { steps += "click" }
                setOnDismiss { steps += "dismiss" }
            }
            // Nothing is loaded yet, so the show fails.
            helper.show()
            helper.load()
            idle()
            helper.show()
            idle()
            // The shown interstitial is the most recent dialog, and clicking the first child of
            // its content view is expected to report a click and then a dismiss.
            val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!
            content.getChildAt(0).performClick()
            idle()
            assertEquals(network, listOf("failedToShow", "click", "dismiss"), steps)
        }
    }
}
