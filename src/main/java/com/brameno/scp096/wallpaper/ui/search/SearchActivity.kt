/*
 * Runs the search screen. Each edit of the query field goes to SearchViewModel.onSearch, and the
 * searchList LiveData redraws the progress, error, empty and result views. ViewCommands from the
 * view model load or show an interstitial ad, or finish the screen with the chosen item as the
 * result. The ad helper is shared state: it is set when a load starts and cleared when the ad is
 * dismissed or fails to show, and onResume uses it to decide whether to request another ad.
 */
package com.brameno.scp096.wallpaper.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.brameno.scp096.wallpaper.databinding.ActivitySearchBinding
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.observeInLifecycle
import com.brameno.scp096.wallpaper.repositories.SearchRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    /**
     * The view model comes from getDefaultViewModelProviderFactory in Hilt_SearchActivity.
     */
    private val viewModel: SearchViewModel by viewModels()

    private lateinit var binding: ActivitySearchBinding

    /**
     * The adapter is built with the activity, but its lambda reads viewModel only on a click,
     * which happens after onCreate.
     */
    private val adapter = SearchListAdapter { viewModel.onClickSearch(it) }

    private var adInterstitialHelper: AdInterstitialHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // The whole current text is sent on every change, including an empty string when the field
        // is cleared.
        binding.edtQuery.doAfterTextChanged { viewModel.onSearch(it.toString()) }

        // observe list state
        viewModel.searchList.observe(this) {
            // Each state shows one view. Loading shows only the progress and clears the list.
            // ShowResult with an empty list shows only txtEmpty. Error shows only txtError and
            // also empties the adapter.
            binding.progress.isVisible = it is SearchViewModel.SearchListState.Loading
            binding.txtError.isVisible = it is SearchViewModel.SearchListState.Error
            val list = (it as? SearchViewModel.SearchListState.ShowResult)?.searchList
            binding.txtEmpty.isVisible = list?.isEmpty() == true
            adapter.searchItemList = list ?: emptyList()
            // The whole list is replaced on each state, so the adapter is told that everything
            // changed.
            adapter.notifyDataSetChanged()
        }

        // observe command
        viewModel.viewCommand.onEach {
            // Each command is handled as it arrives, while the activity's lifecycle lets
            // observeInLifecycle collect.
            when (it) {
                is SearchViewModel.ViewCommand.LoadAdInterstitial -> {
                    loadInterstitialAd(it.adNetwork, it.unitId, it.keywords)
                }
                SearchViewModel.ViewCommand.ShowAdInterstitial -> {
                    showInterstitialAd()
                }
                is SearchViewModel.ViewCommand.GoToMainPage -> {
                    goToMainPage(it.searchItem)
                }
            }
        }.observeInLifecycle(this)
    }

    override fun onResume() {
        super.onResume()
        // A null helper means that no ad was requested yet or that the last one was dismissed or
        // failed, so returning to the screen asks for a new one. A held helper blocks a second
        // load.
        if (adInterstitialHelper == null) {
            viewModel.loadInterstitial()
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        adInterstitialHelper = AdInterstitialHelper(this, adNetwork, unitId, keywords).apply {
            // Clearing the helper before reporting lets the next onResume request a fresh ad.
            setOnDismiss {
                adInterstitialHelper = null
                viewModel.onInterstitialAdDismissed()
            }
            setOnFailedToShow {
                adInterstitialHelper = null
                viewModel.onInterstitialAdFailedToShow()
            }
            load()
        }
    }

    private fun showInterstitialAd() {
        val helper = adInterstitialHelper
        // With no helper loaded the result is returned at once.
        if (helper == null) {
            viewModel.onInterstitialAdFailedToShow()
        } else {
            helper.show()
        }
    }

    private fun goToMainPage(item: SearchRepository.SearchItem) {
        // The four extras carry the chosen item back to the activity that started this one for a
        // result. finish() then closes the search screen.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("title", item.title)
            putExtra("type", item.type)
            putExtra("url", item.url)
            putExtra("extra", item.extra)
        })
        finish()
    }
}
