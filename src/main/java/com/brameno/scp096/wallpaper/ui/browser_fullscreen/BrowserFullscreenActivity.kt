package com.brameno.scp096.wallpaper.ui.browser_fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.brameno.scp096.wallpaper.databinding.ActivityBrowserFullscreenBinding
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserFullscreenActivity : Hilt_BrowserFullscreenActivity() {
	private val viewModel: BrowserFullscreenViewModel by viewModels()
	private lateinit var binding: ActivityBrowserFullscreenBinding
	/**
	 * Null means no interstitial is loading or ready; the timer only loads a new one while this is
	 * null.
	 */
	private var adInterstitialHelper: AdInterstitialHelper? = null
	/**
	 * Set on a finger press and cleared once a navigation uses it to show an ad.
	 */
	private var isTouch = false
	/**
	 * Kept so onDestroy can cancel it; each call to loadInterstitialTimer replaces it with a new
	 * Timer.
	 */
	private var adTimer: Timer? = null

	private fun portrait() {
		val windowInsetsController =
			WindowCompat.getInsetsController(window, window.decorView)
		
		windowInsetsController?.apply {
			show(WindowInsetsCompat.Type.systemBars())
			// Both orientations use swipe behaviour; here the bars stay shown.
			systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
		}
	}
	
	private fun landscape() {
		val windowInsetsController =
			WindowCompat.getInsetsController(window, window.decorView)
		windowInsetsController?.apply {
			hide(WindowInsetsCompat.Type.systemBars())
			// Hidden bars come back for a while on a swipe.
			systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
		}
	}
	
	private fun loadInterstitialTimer(adNetwork: String, unitId: String, keywords:List<String>, delay: Long, period: Long) {
		adTimer = Timer()
		adTimer?.schedule(object : TimerTask() {
			override fun run() {
				// This check runs on the timer thread, while the helper is built on the main
				// thread through the coroutine below.
				if (adInterstitialHelper == null) {
					lifecycleScope.launch(Dispatchers.Main) {
						loadInterstitial(adNetwork, unitId,keywords)
					}
				}
			}
		}, delay, period)
	}
	
	private fun loadInterstitial(adNetwork: String, unitId: String, keywords:List<String>) {
		adInterstitialHelper = AdInterstitialHelper(this, adNetwork, unitId,keywords)
		// Each outcome except success nulls the field, which lets the next timer tick try again.
		adInterstitialHelper?.onFailedToLoad = {
			adInterstitialHelper = null
		}
		adInterstitialHelper?.onFailedToShow = {
			adInterstitialHelper = null
		}
		adInterstitialHelper?.onDismiss = {
			adInterstitialHelper = null
		}
		adInterstitialHelper?.load()
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBrowserFullscreenBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.web.setOnTouchListener { _, event ->
			if (event.action == MotionEvent.ACTION_DOWN) {
				isTouch = true
			}
			// Returning false leaves the touch to the WebView, so scrolling and clicks still work.
			return@setOnTouchListener false
		}
		
		CookieManager.getInstance().setAcceptCookie(true)
		CookieManager.getInstance()
			.setAcceptThirdPartyCookies(binding.web, true)
		
		// The user agent is built from this device's release and build ID in a mobile Chrome
		// format.
		val os = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; Build/"
		val userAgent = "${os}${Build.ID}) AppleWebKit/537.36 (KHTML, like Gecko)"
			.plus(
				" Chrome/89.0.4389.105 Mobile Safari/537.36"
			)
		
		binding.web.settings.userAgentString = userAgent
		binding.web.settings.javaScriptEnabled = true
		binding.web.settings.loadWithOverviewMode = true
		binding.web.settings.allowContentAccess = true
		binding.web.settings.domStorageEnabled = true
		binding.web.settings.mixedContentMode =
			WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		
		if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_RENDERER)) {
			WebViewCompat.getWebViewRenderProcess(binding.web)
		}
		
		binding.web.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView?, url: String?) {
				binding.progress.hide()
				super.onPageFinished(view, url)
			}
			
			// Runs off the main thread, which is why showing the ad is posted to Main below.
			override fun shouldInterceptRequest(
				view: WebView?,
				request: WebResourceRequest?
			): WebResourceResponse? {
				// A null request gives the string "null", which never matches and falls through.
				val mUrl = request?.url.toString()
				if (mUrl.containAd()) {
					lifecycleScope.launch(Dispatchers.Main) {
						adInterstitialHelper?.show()
					}
					// A null data stream gives the page an empty response, so the ad content never
					// loads.
					return WebResourceResponse("text/html", "UTF-8", null)
				}
				return super.shouldInterceptRequest(view, request)
			}
			
			override fun shouldOverrideUrlLoading(
				view: WebView?,
				request: WebResourceRequest?
			): Boolean {
				val mUrl = request?.url.toString()
				if (mUrl.startsWith("intent://")) {
					try {
						val context: Context = this@BrowserFullscreenActivity
						val intent =
							Intent.parseUri(
								mUrl,
								Intent.URI_INTENT_SCHEME
							)
						if (intent != null) {
							intent.addCategory(Intent.CATEGORY_BROWSABLE)
							// With component and selector cleared, the intent resolves only by its
							// action, data and categories.
							intent.component = null
							intent.selector = null
							view?.stopLoading()
							val packageManager: PackageManager = context.packageManager
							val info =
								packageManager.resolveActivity(
									intent,
									PackageManager.MATCH_DEFAULT_ONLY
								)
							// With no activity to handle it, the browser_fallback_url extra is
							// tried instead.
							if (info != null) {
								context.startActivity(intent)
							} else {
								val fallbackUrl =
									intent.getStringExtra("browser_fallback_url")
								// Only an http or https fallback loads; with none, nothing loads.
								if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
									view?.loadUrl(fallbackUrl)
								}
							}
							return true
						}
					} catch (e: Throwable) {
						// Failures fall through to the default handling below
					}
				}
				
				// Navigations to inline HTML documents are cancelled.
				if (mUrl.startsWith("data:text/html")) {
					return true
				}
				
				// Only a navigation that follows a press shows the ad; clearing the flag keeps
				// redirects without a new press from showing it again.
				if (isTouch) {
					adInterstitialHelper?.show()
					isTouch = false
				}
				return false
			}
		}
		
		viewModel.apply {
			loadWeb.observe(this@BrowserFullscreenActivity) { mUrl ->
				binding.web.loadUrl(mUrl)
			}
			
			viewCommand.onEach {
				when (it) {
					is BrowserFullscreenViewModel.ViewCommand.LoadAdInterstitialTimer -> {
						loadInterstitialTimer(it.adNetwork,it.unitId,
							it.keywords,it.delay, it.period)
					}
				}
			}.observeInLifecycle(this@BrowserFullscreenActivity)
		}
		
		// Any other orientation value leaves the bars as they are.
		if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) landscape()
		else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) portrait()
		
	}



	override fun onDestroy() {
		// The timer thread would otherwise tick on and hold this activity.
		adTimer?.cancel()
		super.onDestroy()
	}
	
	/**
	 * Walks back through the page history before leaving the activity.
	 */
	override fun onBackPressed() {
		if (binding.web.canGoBack()) {
			binding.web.goBack()
		} else {
			super.onBackPressed()
		}
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscape()
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait()
		}
	}
	
	/**
	 * Plain substring match, so any URL containing ".g.doubleclick.net", in its host or path,
	 * counts as an ad.
	 */
	private fun String.containAd(): Boolean {
		return listOf(".g.doubleclick.net").any {
			contains(it)
		}
	}
}
