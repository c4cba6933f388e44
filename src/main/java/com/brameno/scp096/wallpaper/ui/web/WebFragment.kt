/*
 * Shows a web page in a WebView whose address and toolbar title come from WebViewModel, with a
 * banner ad and an in-app review prompt beside it. onCreateView does all the wiring in one pass.
 * It inflates the layout, sets cookies and web settings, installs a client that decides which
 * links stay in the view, and subscribes to the view model's url, title, bottomAd and viewCommand
 * streams. A ShowReview command calls showReview, which fetches review info first and launches the
 * review flow only after that info has been stored. The newest AdBannerHelper is kept in a field
 * so that the fragment's pause, resume and destroy callbacks reach it.
 */
package com.brameno.scp096.wallpaper.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brameno.scp096.wallpaper.databinding.WebFragmentBinding
import com.brameno.scp096.wallpaper.helpers.AdBannerHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class WebFragment : Hilt_WebFragment() {

    private var _binding: WebFragmentBinding? = null
    /**
     * This non-null accessor throws a NullPointerException if it is read before onCreateView
     * assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: WebViewModel by viewModels()

    private var reviewManager: ReviewManager? = null
    /**
     * Both fields stay null until a ShowReview command triggers requestReview, and reviewInfo is
     * set only when that asynchronous request succeeds, so showReview checks both.
     */
    private var reviewInfo: ReviewInfo? = null

    private var bottomBanner: AdBannerHelper? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WebFragmentBinding.inflate(inflater, container, false)

        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookie acceptance is set for each WebView, which is why binding.web is
        // passed.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.web, true)
        // The release and build id of the running device are placed into a fixed mobile Chrome
        // string.
        val userAgent =
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; Build/${Build.ID}) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Chrome/89.0.4389.105 Mobile Safari/537.36"
        binding.web.settings.apply {
            userAgentString = userAgent
            javaScriptEnabled = true
            loadWithOverviewMode = true
            allowContentAccess = true
            domStorageEnabled = true
            // Compatibility mode lets secure pages load some insecure subresources instead of
            // blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_RENDERER)) {
            WebViewCompat.getWebViewRenderProcess(binding.web)
        }

        // The androidx webkit API does not support setForceDark on a WebView that lacks this
        // feature, so the call is guarded.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Force dark follows the system night mode.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_ON)
                }
                // Undefined and unexpected night values both turn it off, so only an explicit night
                // configuration turns it on.
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_UNDEFINED,
                -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
                else -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }

        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The loading indicator is hidden when a page finishes loading, and nothing here
                // shows it again.
                binding.progress.hide()
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // A null request turns into the string "null", which matches none of the prefixes
                // below and ends at return false.
                val url = request?.url.toString()
                if (url.startsWith("intent://")) {
                    try {
                        // Adding the BROWSABLE category and clearing component and selector makes
                        // the intent resolve by action, data and category rather than by a named
                        // component.
                        val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (intent != null) {
                            // Stops the WebView from trying to load the intent address itself.
                            view?.stopLoading()
                            val packageManager: PackageManager = requireContext().packageManager
                            // With MATCH_DEFAULT_ONLY, only activities that accept the default
                            // category count as a match.
                            val info: ResolveInfo? = packageManager.resolveActivity(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY,
                            )
                            if (info != null) {
                                startActivity(intent)
                            } else {
                                // With no matching activity, the intent's browser_fallback_url
                                // extra is loaded in place when it is an http or https address;
                                // otherwise nothing loads.
                                val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                                    view?.loadUrl(fallbackUrl)
                                }
                            }
                            // True tells the WebView the URL was handled, whether an app opened, a
                            // fallback loaded or nothing happened.
                            return true
                        }
                    } catch (e: Throwable) {
                        // If parsing or launching throws, the trace is printed and control falls
                        // through; an intent address is not http, so the method returns false.
                        e.printStackTrace()
                    }
                }

                if (url.startsWith("data:text/html")) {
                    // Returning true cancels inline HTML data navigations, so they are never
                    // shown.
                    return true
                }

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // False lets the WebView handle any other scheme itself.
                    return false
                }
                // When a page navigates to an http or https address, that address opens in an
                // outside handler and not in this WebView.
                view?.context?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url),
                    ),
                )
                return true
            }
        }

        // observe url
        viewModel.url.observe(viewLifecycleOwner) { url ->
            binding.web.loadUrl(url)
        }

        // observe toolbar title
        viewModel.title.observe(viewLifecycleOwner) { title ->
            (activity as AppCompatActivity).supportActionBar?.setTitle(title)
        }

        // observe bottom ad
        viewModel.bottomAd.observe(viewLifecycleOwner) { ad ->
            if (ad != null) {
                // A null ad leaves the current banner in place, and each non-null value replaces
                // it.
                showBottomAd(
                    ad.adNetwork,
                    ad.unitId,
                    ad.keywords,
                )
            }
        }

        // observe command
        viewModel.viewCommand.onEach { command ->
            if (command == WebViewModel.ViewCommand.ShowReview) {
                showReview()
            }
        }.observeInLifecycle(this)

        return binding.root
    }

    private fun requestReview() {
        // request review info
        reviewManager = ReviewManagerFactory.create(requireContext())
        // The result arrives asynchronously, and every call creates a fresh manager.
        reviewManager!!.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }
    }

    private fun showBottomAd(
        adNetwork: String,
        unitId: String?,
        keywords: List<String>?,
    ) {
        // Only the newest helper is reached by the pause, resume and destroy callbacks below, so
        // the previous one is destroyed here.
        bottomBanner?.onDestroy()
        // The new banner starts loading as soon as it is created.
        bottomBanner = AdBannerHelper(
            binding.adContainer,
            requireActivity(),
            adNetwork,
            unitId,
            keywords,
        ).also { it.load() }
    }

    private fun showReview() {
        val manager = reviewManager
        val info = reviewInfo
        // On the first ShowReview both fields are null, so info is only requested; a later
        // ShowReview launches the flow once that request has succeeded. After a failed request,
        // reviewInfo stays null and the next command requests again.
        if (manager != null && info != null) {
            manager.launchReviewFlow(requireActivity(), info)
        } else {
            requestReview()
        }
    }

    override fun onDestroy() {
        // Releases the banner created by showBottomAd.
        bottomBanner?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and resume are passed on to the current banner only.
        bottomBanner?.onPause()
        super.onPause()
    }

    override fun onResume() {
        bottomBanner?.onResume()
        super.onResume()
    }
}
