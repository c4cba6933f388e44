/*
 * Opens MainActivity on a web home page from the stored config and checks what its WebView client
 * does with links. request lets shouldOverrideUrlLoading be called directly, and Robolectric's
 * WebView shadow exposes the client the app set and the last URL loaded. The fallback check takes
 * the WebView and its page URL as arguments rather than reading test fields.
 */
package com.brameno.scp096.wallpaper.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A request for [url], as the WebView hands it to its client. */
fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/**
 * An intent link that no app takes, in [web] showing [url]: it loads its fallback only when that
 * is a web address, and nothing when there is none.
 */
fun checkIntentFallbackLoadsOnlyWebAddresses(web: WebView, url: String) {
    val client = shadowOf(web).webViewClient
    // Returning true means the app took the link, so WebView loads nothing itself, even with no
    // fallback.
    assertTrue(client.shouldOverrideUrlLoading(web, request("intent://x#Intent;scheme=nohandler;end")))
    val other = "intent://x#Intent;scheme=nohandler;S.browser_fallback_url=nohandler://h/fallback;end"
    assertTrue(client.shouldOverrideUrlLoading(web, request(other)))
    // The page URL is still the last one loaded, so the non-web fallback was not loaded.
    assertEquals(url, shadowOf(web).lastLoadedUrl)
}

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    private val url = "http://localhost:8080/web/index.html"
    private lateinit var activity: MainActivity
    private lateinit var web: WebView

    @Before
    fun openWebHomePage() {
        // Runs before each test, so every test starts on this page.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
            .putString("config", """{"homePage":{"title":"Docs","type":"web","url":"$url"}}""").commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        web = activity.findViewById(R.id.web)!!
    }

    @Test
    fun loadsUrlWithToolbarTitle() {
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The toolbar title is the home page's title from the config.
        assertEquals("Docs", activity.supportActionBar!!.title)
    }

    @Test
    fun intentLinkWithoutHandlerLoadsFallback() {
        // No app resolves the nohandler scheme, so the intent cannot start and its http fallback
        // is loaded.
        val link = "intent://x#Intent;scheme=nohandler;S.browser_fallback_url=http://h/fallback;end"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(link)))
        assertEquals("http://h/fallback", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun intentLinkFallbackLoadsOnlyWebAddresses() {
        checkIntentFallbackLoadsOnlyWebAddresses(web, url)
    }

    @Test
    fun httpLinkLeavesToSystem() {
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("http://h/next")))
        // nextStartedActivity takes the intent the app started from Robolectric's record.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://h/next", started.dataString)
    }
}
