/*
 * Backs the search screen by loading the full item list once at creation and then filtering it in
 * memory for each query. The list state goes out through LiveData, while one-shot commands go
 * through a buffered channel exposed as a Flow. Clicking a result stores it, logs the latest query
 * and asks the view to show an interstitial. Only after the ad is dismissed or fails to show is
 * navigation to the main page sent with the stored item. loadInterstitial is a separate call, and
 * it emits a load command only when the config enables interstitials.
 */
package com.brameno.scp096.wallpaper.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.LogRepository
import com.brameno.scp096.wallpaper.repositories.SearchRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val configRepository: ConfigRepository,
    private val searchRepository: SearchRepository,
    private val logRepository: LogRepository,
) : ViewModel() {

    /**
     * This stays null until the init load succeeds, and it remains null if the load failed, in
     * which case onSearch always yields no results.
     */
    private var allSearchData: List<SearchRepository.SearchItem>? = null
    private var selectedSearchItem: SearchRepository.SearchItem? = null

    /**
     * The buffer keeps commands sent while no collector is active, and receiveAsFlow delivers each
     * command to only one collector.
     */
    private val _viewCommand: Channel<ViewCommand> = Channel(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    private val _searchList = MutableLiveData<SearchListState>()
    val searchList: LiveData<SearchListState> = _searchList

    /**
     * The query is logged when an item is clicked, so it is the most recent text searched rather
     * than a value tied to the clicked item.
     */
    private var lastQuery = ""

    init {
        viewModelScope.launch {
            _searchList.value = SearchListState.Loading
            // getOrNull turns a failed load into null, which selects the Error state below.
            allSearchData = searchRepository.getAllResult().getOrNull()
            if (allSearchData == null) {
                _searchList.value = SearchListState.Error
            } else {
                // A successful load shows an empty result until the user types a query.
                _searchList.value = SearchListState.ShowResult(emptyList())
            }
        }
    }

    fun loadInterstitial() {
        viewModelScope.launch {
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadAdInterstitial(
                        adNetwork = configRepository.adNetwork,
                        unitId = configRepository.adInterstitialUnitId,
                        keywords = configRepository.adKeywords,
                    )
                )
            }
        }
    }

    fun onClickSearch(searchItem: SearchRepository.SearchItem) {
        viewModelScope.launch {
            selectedSearchItem = searchItem
            logRepository.logEvent("search", mapOf("search_term" to lastQuery))
            // Navigation waits for the ad callbacks below, which read selectedSearchItem.
            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }

    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            // If nothing has been selected yet, no command is sent.
            selectedSearchItem?.let {
                _viewCommand.send(ViewCommand.GoToMainPage(it))
            }
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            selectedSearchItem?.let {
                _viewCommand.send(ViewCommand.GoToMainPage(it))
            }
        }
    }

    fun onSearch(query: String) {
        viewModelScope.launch {
            lastQuery = query
            // An empty query, or data that has not loaded, gives an empty list. Otherwise the
            // match is a case-insensitive substring test, so "Ab" matches the title "Cabin".
            val result: List<SearchRepository.SearchItem> = if (allSearchData != null && query.isNotEmpty()) {
                allSearchData?.filter { it.title.lowercase().contains(query.lowercase()) } ?: emptyList()
            } else {
                emptyList()
            }

            // postValue delivers the value on the main thread later, and if it is posted several
            // times before that, only the latest value is dispatched.
            _searchList.postValue(SearchListState.ShowResult(result))
        }
    }

    sealed class ViewCommand {
        class LoadAdInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) :
            ViewCommand()
        object ShowAdInterstitial : ViewCommand()
        class GoToMainPage(val searchItem: SearchRepository.SearchItem) : ViewCommand()
    }

    sealed class SearchListState {
        object Loading : SearchListState()
        class ShowResult(val searchList: List<SearchRepository.SearchItem>) : SearchListState()
        object Error : SearchListState()
    }

}
