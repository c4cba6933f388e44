/*
 * Renders a JSON-driven content page and carries out PageViewModel's commands. These cover loading
 * and error states, interstitial and extra ads, review prompts, and navigation to pages, wallpaper
 * and music screens, web views, a fullscreen browser activity, external links and custom tabs.
 * When a page arrives, each top-level ad widget gets its own MREC container and helper. The widget
 * list then goes to WidgetListAdapter with a click callback that routes navigate and openUrl
 * actions back to the view model. Banner and MREC helpers follow the fragment's resume, pause and
 * destroy, and interstitial outcomes are reported so the view model can continue the chosen
 * action.
 */
package com.brameno.scp096.wallpaper.ui.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.PageFragmentBinding
import com.brameno.scp096.wallpaper.helpers.AdBannerHelper
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.AdMrecHelper
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle
import com.brameno.scp096.wallpaper.repositories.PageRepository
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

@AndroidEntryPoint
class PageFragment : Hilt_PageFragment() {
    private val nav by lazy { findNavController() }

    private val viewModel: PageViewModel by viewModels()

    private var _binding: PageFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    /**
     * Rebuilt by loadPage for each page; the lifecycle callbacks act on whichever list is current.
     */
    private var pageAdHelperList: MutableList<AdMrecHelper> = mutableListOf()

    private var adInterstitialHelper: AdInterstitialHelper? = null
    private var bottomBanner: AdBannerHelper? = null

    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PageFragmentBinding.inflate(inflater, container, false)

        // observe toolbar title
        viewModel.title.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity).supportActionBar?.title = it
        }

        // observe bottom ad
        viewModel.bottomAd.observe(viewLifecycleOwner) {
            showBottomAd(it.adNetwork, it.unitId, it.keywords)
        }

        // observe page
        viewModel.page.observe(viewLifecycleOwner) {
            // Each page value rebuilds the ad containers and the adapter from scratch.
            loadPage(it)
        }

        binding.retry.setOnClickListener {
            // Retry fetches again through the view model; the views change only through the
            // commands it sends back.
            viewModel.fetchPage()
        }

        // observe command
        viewModel.viewCommand.onEach {
            when (it) {
                PageViewModel.ViewCommand.ShowLoading -> binding.progress.isVisible = true
                PageViewModel.ViewCommand.HideLoading -> binding.progress.isVisible = false
                is PageViewModel.ViewCommand.ShowError -> {
                    // No HideLoading follows a failure, so the progress is hidden here.
                    binding.progress.isVisible = false
                    binding.errorText.text = it.msg
                    binding.error.isVisible = true
                }
                PageViewModel.ViewCommand.HideError -> binding.error.isVisible = false
                is PageViewModel.ViewCommand.LoadAdInterstitial -> {
                    loadInterstitialAd(it.adNetwork, it.unitId, it.keywords)
                }
                PageViewModel.ViewCommand.ShowAdInterstitial -> showInterstitialAd()
                PageViewModel.ViewCommand.ShowReview -> showReview()
                is PageViewModel.ViewCommand.ShowExtraAds -> {
                    showExtraAds(it.adNetwork, it.unitId, it.keywords)
                }
                is PageViewModel.ViewCommand.GoToContentPage -> {
                    // A content page link opens another PageFragment with its own title and url,
                    // pushed onto the back stack.
                    nav.navigate(R.id.pageFragment, bundleOf("title" to it.title, "url" to it.url))
                }
                is PageViewModel.ViewCommand.GoToWallpaperPage -> {
                    // The wallpaper screen also receives the extra string carried by the command.
                    nav.navigate(
                        R.id.wallpaperFragment,
                        bundleOf("title" to it.title, "url" to it.url, "extra" to it.extra)
                    )
                }
                is PageViewModel.ViewCommand.GoToMusicPage -> {
                    nav.navigate(R.id.musicFragment, bundleOf("title" to it.title, "url" to it.url))
                }
                is PageViewModel.ViewCommand.GoToWebPage -> {
                    nav.navigate(R.id.webFragment, bundleOf("title" to it.title, "url" to it.url))
                }
                is PageViewModel.ViewCommand.GoToFullscreenPage -> {
                    // The fullscreen browser is a separate activity, so title and url travel as
                    // intent extras; BrowserFullscreenViewModel reads its "url" key from saved
                    // state.
                    startActivity(Intent(requireContext(), BrowserFullscreenActivity::class.java).apply {
                        putExtra("title", it.title)
                        putExtra("url", it.url)
                    })
                }
                is PageViewModel.ViewCommand.GoToLink -> {
                    // ACTION_VIEW lets the system choose an app for the url; startActivity throws
                    // ActivityNotFoundException if no app can handle it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                }
                is PageViewModel.ViewCommand.GoToCustomTabChrome -> {
                    // Opens the url in a Custom Tab with default styling.
                    CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(it.url))
                }
            }
        }.observeInLifecycle(this)

        return binding.root
    }

    override fun onResume() {
        // The banner and each page MREC resume before super.onResume, and in onPause they pause
        // before super.onPause.
        bottomBanner?.onResume()
        pageAdHelperList.forEach { it.onResume() }
        super.onResume()

        // An interstitial is requested only when none is held.
        if (adInterstitialHelper == null) {
            viewModel.loadInterstitialAd()
        }
    }

    override fun onPause() {
        bottomBanner?.onPause()
        pageAdHelperList.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDestroy() {
        bottomBanner?.onDestroy()
        // Destroyed in onDestroy rather than onDestroyView, so the helpers outlive a rebuilt view
        // until the fragment ends.
        pageAdHelperList.forEach { it.onDestroy() }
        super.onDestroy()
    }

    private fun loadPage(page: PageRepository.PageItem) {
        // Each top-level ad slot gets a container with an MREC, which AdWidget puts in the slot
        // whose "id" it is stored under.
        val adViewList = mutableMapOf<String, View>()
        // A fresh list for each page, so onResume, onPause and onDestroy then reach only this
        // page's helpers.
        pageAdHelperList = mutableListOf()
        // With page ads off, adViewList stays empty and the module also receives adPageEnable as
        // false.
        if (page.adPageEnable) {
            // Only top-level widgets are scanned, so an ad nested inside a layout gets no
            // container here.
            page.widgets.filter { it.getSafetyString("type") == "ad" }.forEach { widget ->
                val container = FrameLayout(requireContext())
                // A missing id maps to an empty key. For a repeated id only the last container
                // stays in the map, though a helper is still made for each widget.
                adViewList[widget.getSafetyString("id") ?: ""] = container
                pageAdHelperList.add(
                    AdMrecHelper(container, requireActivity(), page.adNetwork, page.adUnitId, page.adKeywords, "MREC")
                        .apply { load() }
                )
            }
        }
        // Module bundles the click callback, the activity, the page-ad flag and the prebuilt ad
        // containers for WidgetListAdapter.
        val module = WidgetListAdapter.Module(::onWidgetClicked, activity, page.adPageEnable, adViewList)
        // A new adapter replaces the whole list on each page emission.
        binding.list.adapter = WidgetListAdapter(page.widgets, module)
    }

    private fun onWidgetClicked(click: JSONObject) {
        // Any other action, or no action, is ignored.
        when (click.getSafetyString("action")) {
            "navigate" -> viewModel.onNavigate(click)
            "openUrl" -> viewModel.onOpenUrl(click)
        }
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Each call builds and loads a new banner helper in the same container and replaces the
        // field.
        bottomBanner =
            AdBannerHelper(binding.adContainer, requireActivity(), adNetwork, unitId, keywords).apply {
                load()
            }
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        // The argument names match what ExtraAdsFragment reads; keywords go as a string array
        // because it reads getStringArray.
        nav.navigate(
            R.id.extraAdsFragment,
            bundleOf(
                "adNetwork" to adNetwork,
                "unitId" to unitId,
                "keywords" to keywords.toTypedArray()
            )
        )
    }

    /**
     * When review info is not ready yet, this call only requests it and no review flow is
     * launched.
     */
    private fun showReview() {
        // Copied to locals so the smart cast holds on these mutable properties.
        val reviewManager = reviewManager
        val reviewInfo = reviewInfo
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        } else {
            requestReview()
        }
    }

    private fun requestReview() {
        // Each request creates a new manager. A failed request leaves reviewInfo unchanged, so
        // after a failure with no earlier info showReview requests again.
        reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager!!.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Clearing the helper on dismiss or failed show lets the next onResume ask the view model
        // for a fresh interstitial.
        adInterstitialHelper = AdInterstitialHelper(requireActivity(), adNetwork, unitId, keywords).apply {
            onFailedToShow = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdFailedToShow()
            }
            onDismiss = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdDismissed()
            }
            // A click is reported without clearing the helper; clearing waits for a dismiss or a
            // failed show.
            onClick = {
                viewModel.onInterstitialAdClicked()
            }
            // Loading starts now, and showing waits for ShowAdInterstitial from the view model.
            load()
        }
    }

    private fun showInterstitialAd() {
        val helper = adInterstitialHelper
        // With no helper loaded the view model is told the show failed, so the chosen page still
        // opens.
        if (helper == null) {
            viewModel.onInterstitialAdFailedToShow()
        } else {
            helper.show()
        }
    }
}
