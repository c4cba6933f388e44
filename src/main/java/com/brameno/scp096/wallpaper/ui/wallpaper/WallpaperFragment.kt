/*
 * Shows a grid feed of wallpapers with ad slots mixed in, and takes a chosen image through
 * cropping to being set as the system wallpaper. The view model drives the screen through LiveData
 * (title, bottom banner, feed data) and through a command flow that asks for navigation,
 * interstitials, reviews or the extra-ads screen. When feed data arrives, the progress indicator
 * is hidden, the grid and adapter are rebuilt, and feed ads load one slot at a time. Picking a
 * wallpaper goes to the view model, whose GoToPreviewPage command opens a uCrop screen; the crop
 * result is then applied. Ad helpers are held in fields and receive the fragment's resume, pause
 * and destroy calls.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.yalantis.ucrop.UCrop
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.WallpaperFragmentBinding
import com.brameno.scp096.wallpaper.helpers.AdBannerHelper
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.AdMrecHelper
import com.brameno.scp096.wallpaper.helpers.AdNativeHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle
import com.brameno.scp096.wallpaper.helpers.toDP
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class WallpaperFragment : Hilt_WallpaperFragment() {
    /**
     * Resolved on first use, so it must first be read while the fragment is attached to a
     * navigation host.
     */
    private val nav by lazy { findNavController() }

    private val viewModel: WallpaperViewModel by viewModels()

    private var _binding: WallpaperFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Every feed entry in adapter order; the span lookup indexes it by adapter position, so it
     * must match the list handed to the adapter.
     */
    private var listViewItemList: List<WallpaperRepository.Item> = listOf()
    /**
     * Only the ad entries, in feed order; loadFeedAds walks this list by index.
     */
    private var listViewAdItemList: List<WallpaperRepository.AdItem> = listOf()
    /**
     * Typed Any so it can hold both AdNativeHelper and AdMrecHelper; the lifecycle loops act only
     * on those two types.
     */
    private var listViewAdHelperList: MutableList<Any> = mutableListOf()

    /**
     * Non-null while an interstitial has been requested and not yet dismissed or failed to show;
     * onResume reads null as a request for a new one.
     */
    private var adInterstitialHelper: AdInterstitialHelper? = null
    private var bottomBanner: AdBannerHelper? = null

    private var reviewManager: ReviewManager? = null
    /**
     * Set only when a review-flow request succeeds, and kept until a later success replaces it.
     */
    private var reviewInfo: ReviewInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperFragmentBinding.inflate(inflater, container, false)

        // observe toolbar title
        viewModel.title.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity).supportActionBar?.title = it
        }

        // observe bottom ad
        viewModel.bottomAd.observe(viewLifecycleOwner) { onBottomAdChanged(this, it) }

        // observe command
        viewModel.viewCommand.onEach {
            when (it) {
                is WallpaperViewModel.ViewCommand.GoToPreviewPage -> {
                    goToPreviewPage(it.path)
                }
                is WallpaperViewModel.ViewCommand.LoadInterstitial -> {
                    loadInterstitialAd(it.adNetwork, it.unitId, it.keywords)
                }
                WallpaperViewModel.ViewCommand.ShowInterstitial -> {
                    showInterstitialAd()
                }
                WallpaperViewModel.ViewCommand.ShowReview -> {
                    showReview()
                }
                is WallpaperViewModel.ViewCommand.ShowExtraAds -> {
                    showExtraAds(it.adNetwork, it.unitId, it.keywords)
                }
            }
        }.observeInLifecycle(this)

        // observe wallpaper
        viewModel.wallpaperLiveData.observe(viewLifecycleOwner) { onWallpaperLoaded(this, it) }

        // show progress
        binding.progress.isVisible = true

        // The progress indicator stays visible until onWallpaperLoaded hides it.
        return binding.root
    }

    override fun onResume() {
        bottomBanner?.onResume()
        listViewAdHelperList.forEach {
            when (it) {
                is AdNativeHelper -> it.onResume()
                is AdMrecHelper -> it.onResume()
            }
        }
        // Ad helpers are resumed before super.onResume, then an interstitial is requested only if
        // none is held, and review info is requested again on every resume.
        super.onResume()

        if (adInterstitialHelper == null) {
            viewModel.loadInterstitialAd()
        }

        requestReview()
    }

    override fun onPause() {
        bottomBanner?.onPause()
        listViewAdHelperList.forEach {
            when (it) {
                is AdNativeHelper -> it.onPause()
                is AdMrecHelper -> it.onPause()
            }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding once the view is gone; ad helpers outlive the view and are released
        // only in onDestroy.
        _binding = null
    }

    override fun onDestroy() {
        bottomBanner?.onDestroy()
        listViewAdHelperList.forEach {
            when (it) {
                is AdNativeHelper -> it.onDestroy()
                is AdMrecHelper -> it.onDestroy()
            }
        }
        super.onDestroy()
    }

    private fun loadWallpaper(wallpaperData: WallpaperViewModel.WallpaperData) {
        // map returns the same item objects, so the FrameLayout set on each AdItem is the
        // container the adapter and the ad helper share; each rebuild gives every ad a new
        // container.
        listViewItemList = wallpaperData.images.map { item ->
            item.also {
                if (it is WallpaperRepository.AdItem) {
                    it.containerView = FrameLayout(requireContext())
                }
            }
        }
        listViewAdItemList = listViewItemList.filterIsInstance<WallpaperRepository.AdItem>()

        val layoutManager =
            GridLayoutManager(context, wallpaperData.feedSpan).apply {
                // Ad entries span the whole row and others take one cell. With feedSpan 3 and
                // items [img, img, img, ad, img], row one holds three images, row two the ad alone
                // and row three one image.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (listViewItemList[position] is WallpaperRepository.AdItem) {
                            wallpaperData.feedSpan
                        } else {
                            1
                        }
                    }
                }
            }

        binding.list.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Keeps up to 20 off-screen item views (ad containers included) rather than rebinding
            // them.
            setItemViewCacheSize(20)
            itemAnimator = null
            adapter = WallpaperListAdapter(
                listViewItemList,
                wallpaperData.useThumb,
                wallpaperData.feedHeight
            ).apply {
                setHasStableIds(true)
                onWallpaperClick = {
                    viewModel.onSelectWallpaper(it.path)
                }
            }
        }

        // Destroys the previous feed's helpers, then starts an empty helper list for this feed; the
        // lifecycle callbacks forward resume, pause and destroy to the helpers added here.
        listViewAdHelperList.forEach {
            when (it) {
                is AdNativeHelper -> it.onDestroy()
                is AdMrecHelper -> it.onDestroy()
            }
        }
        listViewAdHelperList = mutableListOf()
        loadFeedAds(
            wallpaperData.adNetwork,
            wallpaperData.adUnitId,
            wallpaperData.adType,
            wallpaperData.adContainerSize,
            wallpaperData.adKeywords
        )
    }

    /**
     * Loads feed ads in sequence: only when the ad at index shows or fails does the next index
     * start, so one load is in flight per chain. With three ad items, index 0 loads, then 1, then
     * 2, and the call for 3 returns at the guard. If an item has no container, nothing loads and
     * the chain ends at that index.
     */
    private fun loadFeedAds(
        adNetwork: String,
        unitId: String,
        type: String,
        containerSize: Int,
        keywords: List<String>,
        index: Int = 0,
    ) {
        if (index >= listViewAdItemList.size) {
            return
        }

        // The two native types give the container a fixed height from containerSize through toDP;
        // any other type string goes to AdMrecHelper as it is, and the container's layout is left
        // unchanged.
        when (type) {
            "NATIVE_SMALL" -> {
                listViewAdItemList[index].containerView?.let {
                    it.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        containerSize.toDP(requireContext())
                    )

                    val helper = AdNativeHelper(
                        it,
                        requireActivity(),
                        adNetwork,
                        unitId,
                        "SMALL",
                        keywords
                    )
                    helper.setOnAdShow {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.setOnAdFailedToLoad {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.load()

                    listViewAdHelperList.add(helper)
                }
            }
            "NATIVE_MEDIUM" -> {
                listViewAdItemList[index].containerView?.let {
                    it.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        containerSize.toDP(requireContext())
                    )

                    val helper = AdNativeHelper(
                        it,
                        requireActivity(),
                        adNetwork,
                        unitId,
                        "MEDIUM",
                        keywords
                    )
                    helper.setOnAdShow {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.setOnAdFailedToLoad {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.load()

                    listViewAdHelperList.add(helper)
                }
            }
            else -> {
                listViewAdItemList[index].containerView?.let {
                    val helper =
                        AdMrecHelper(it, requireActivity(), adNetwork, unitId, keywords, type)
                    helper.setOnAdShow {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.setOnAdFailedToLoad {
                        loadFeedAds(adNetwork, unitId, type, containerSize, keywords, index + 1)
                    }
                    helper.load()

                    listViewAdHelperList.add(helper)
                }
            }
        }
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // The old banner is destroyed before it is replaced, so adContainer hosts one banner
        // helper at a time.
        bottomBanner?.onDestroy()
        bottomBanner =
            AdBannerHelper(binding.adContainer, requireActivity(), adNetwork, unitId, keywords).apply {
                load()
            }
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        // The bundle keys and the String-array form of keywords must match what the
        // extraAdsFragment destination reads.
        nav.navigate(
            R.id.extraAdsFragment,
            bundleOf(
                "adNetwork" to adNetwork,
                "unitId" to unitId,
                "keywords" to keywords.toTypedArray()
            )
        )
    }

    private fun showReview() {
        // Copies into locals so the null checks smart-cast. If review info is not ready yet, it is
        // requested instead, so the flow can launch only on a later ShowReview command.
        val reviewManager = reviewManager
        val reviewInfo = reviewInfo
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        } else {
            requestReview()
        }
    }

    private fun requestReview() {
        // A new ReviewManager is created on each call; the result arrives asynchronously in
        // onReviewFlowRequested.
        reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager!!.requestReviewFlow().addOnCompleteListener { onReviewFlowRequested(this, it) }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Both dismissal and a failed show clear the field so the next onResume asks the view
        // model for a new interstitial; a click is reported without clearing it.
        adInterstitialHelper =
            AdInterstitialHelper(requireActivity(), adNetwork, unitId, keywords).apply {
                setOnFailedToShow {
                    adInterstitialHelper = null
                    viewModel.onInterstitialAdFailedToShow()
                }
            }
        adInterstitialHelper?.setOnDismiss {
            adInterstitialHelper = null
            viewModel.onInterstitialAdDismissed()
        }
        adInterstitialHelper?.setOnClick {
            viewModel.onInterstitialAdClicked()
        }
        adInterstitialHelper?.load()
    }

    private fun showInterstitialAd() {
        val helper = adInterstitialHelper
        // With no interstitial held, the view model is told at once that showing failed, and
        // nothing is shown.
        if (helper == null) {
            viewModel.onInterstitialAdFailedToShow()
        } else {
            helper.show()
        }
    }

    private fun goToPreviewPage(path: String) {
        // Any exception thrown while building the crop intent or launching it is caught here and
        // shown as a failure toast.
        kotlin.runCatching {
            // Prefers the app's external "wallpaper" files directory and falls back to the
            // internal cache; the throw runs only if both are null.
            val cacheDir = requireContext().getExternalFilesDir("wallpaper") ?: requireContext().cacheDir
            ?: throw Error(getString(R.string.failed_to_set_wallpaper))

            // Each crop writes to the same file name, overwriting the previous result.
            val dstPath = File(cacheDir, "wallpaper_mod")

            val metrics = requireContext().resources.displayMetrics

            val options = UCrop.Options().apply {
                setStatusBarColor(Color.parseColor("#1E1E1E"))
                setToolbarColor(Color.parseColor("#1E1E1E"))
                setToolbarTitle(getString(R.string.set_wallpaper_toolbar_title))
                setToolbarWidgetColor(Color.parseColor("#EF9A9A"))
                setHideBottomControls(true)
                // Locks the crop frame to the display's shape; on a 1080 x 2400 screen that is
                // 9:20.
                withAspectRatio(metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
            }

            val intent =
                UCrop.of(Uri.parse(path), Uri.fromFile(dstPath)).withOptions(options)
                    .getIntent(requireContext())

            previewPageResult.launch(intent)
        }.onFailure {
            Toast.makeText(context, getString(R.string.failed_to_set_wallpaper), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val previewPageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(this, it) }

    /**
     * Each handler takes the fragment explicitly and runs with it as receiver, so it can reach the
     * fragment's private members.
     */
    companion object {
        @JvmStatic
        fun onBottomAdChanged(fragment: WallpaperFragment, state: WallpaperViewModel.BottomAdState?) = with(fragment) {
            // A null state leaves the current banner in place.
            if (state != null) {
                showBottomAd(state.adNetwork, state.unitId, state.keywords)
            }
        }

        @JvmStatic
        fun onWallpaperLoaded(fragment: WallpaperFragment, data: WallpaperViewModel.WallpaperData) = with(fragment) {
            // Each new data value rebuilds the whole feed, including its ad helpers.
            binding.progress.isVisible = false
            loadWallpaper(data)
        }

        @JvmStatic
        fun onReviewFlowRequested(fragment: WallpaperFragment, task: Task<ReviewInfo>) = with(fragment) {
            // A failed request keeps any earlier reviewInfo.
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }

        @JvmStatic
        fun onCropResult(fragment: WallpaperFragment, result: ActivityResult): Unit = with(fragment) {
            // Cancelled or other non-OK results do nothing. Any throwable in the block, including
            // one from a missing result intent at the not-null assertion, ends in the failure
            // toast.
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val resultUri = UCrop.getOutput(result.data!!)

                    // On API 24 and above, the cropped URI is handed to SetWallpaperBottomSheet,
                    // and its callback reports success and shows the toast; below that, the image
                    // is set directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val dialog = SetWallpaperBottomSheet(resultUri) {
                            viewModel.onWallpaperSetSuccess()
                            Toast.makeText(
                                context,
                                getString(R.string.wallpaper_set),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            SetWallpaperBottomSheet.TAG
                        )
                    } else {
                        // use closes the stream even if setStream throws.
                        requireContext().contentResolver.openInputStream(resultUri!!).use {
                            WallpaperManager.getInstance(requireContext().applicationContext).setStream(it)
                        }

                        // Success is reported only after setStream returns without throwing.
                        viewModel.onWallpaperSetSuccess()
                        Toast.makeText(
                            context,
                            getString(R.string.wallpaper_set),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: Throwable) {
                    Toast.makeText(
                        context,
                        getString(R.string.failed_to_set_wallpaper),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
