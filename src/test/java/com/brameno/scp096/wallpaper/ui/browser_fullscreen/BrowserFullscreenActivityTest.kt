/*
 * Tests BrowserFullscreenActivity after it is opened with "title" and "url" extras, keeping a
 * handle on its WebView (id web). The setup step idles the main looper before looking up the
 * WebView, so the initial loadUrl has already happened. The checks cover back handling through
 * WebView history, empty answers to ad requests in shouldInterceptRequest, the shared intent-link
 * fallback check, and the interstitial timer thread ending when the activity is destroyed.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.ui.web.checkIntentFallbackLoadsOnlyWebAddresses
import com.brameno.scp096.wallpaper.ui.web.request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserFullscreenActivityTest {
    private val url = "http://localhost:8080/web/index.html"
    private lateinit var activity: BrowserFullscreenActivity
    private lateinit var web: WebView

    @Before
    fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserFullscreenActivity::class.java)
            .putExtra("title", "Full").putExtra("url", url)
        activity = Robolectric.buildActivity(BrowserFullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        web = activity.findViewById(R.id.web)!!
    }

    @Test
    fun loadsUrlAndBackWalksHistory() {
        // lastLoadedUrl is the URL the shadow recorded from the activity's loadUrl call.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // A followed link loads inside the WebView and joins its history.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("$url?page=2")))
        // Two history entries let the first back press call goBack instead of finishing the
        // activity.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("$url?page=2")
        activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        // With no history left to go back through, the second press has to finish the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adRequestIsAnsweredEmpty() {
        val client = shadowOf(web).webViewClient
        // An ad host gets a non-null WebResourceResponse with null data, which is an empty answer.
        // An ordinary host gets null, so the WebView loads it normally.
        assertNull(client.shouldInterceptRequest(web, request("https://pubads.g.doubleclick.net/ad"))!!.data)
        assertNull(client.shouldInterceptRequest(web, request("https://example.com/app.js")))
    }

    @Test
    fun intentLinkFallbackLoadsOnlyWebAddresses() {
        checkIntentFallbackLoadsOnlyWebAddresses(web, url)
    }

    @Test
    fun adTimerEndsWithTheActivity() {
        // Turning on adInterstitialEnable in the stored config is what makes a new activity start
        // its interstitial timer.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
            .putString("config", """{"adInterstitialEnable":true}""").commit()
        // Taking a snapshot of the live threads before launch lets single() pick out the one new
        // Timer thread. single() fails if there are none or several.
        val before = Thread.getAllStackTraces().keys
        val controller = Robolectric.buildActivity(BrowserFullscreenActivity::class.java, activity.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val timer = Thread.getAllStackTraces().keys.single { it.name.startsWith("Timer-") && it !in before }
        controller.pause().stop().destroy()
        // Destroying the activity has to stop the timer. join waits up to five seconds for the
        // thread to exit before isAlive is checked.
        timer.join(5_000)
        assertFalse(timer.isAlive)
    }
}
