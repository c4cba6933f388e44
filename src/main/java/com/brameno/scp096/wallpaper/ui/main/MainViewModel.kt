/*
 * Turns configuration from ConfigRepository into screen navigation. Each navigate call maps a
 * page-type string to one ViewCommand and sends it through a buffered channel, which the screen
 * collects as a Flow, so commands sent before collection starts wait in the buffer. Drawer
 * settings are read once into a DrawerData value published as LiveData. Construction queues the
 * home-page command, so a collector receives it without any call from the screen.
 */
package com.brameno.scp096.wallpaper.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.models.DrawerItem
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(private val configRepository: ConfigRepository) : ViewModel() {

    /**
     * receiveAsFlow delivers each command to only one collector, so several collectors would split
     * the commands between them rather than each receiving all of them.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    /**
     * The liveData builder runs this block when the LiveData first gets an active observer and
     * reads the three settings once, so later config changes are not picked up.
     */
    val drawerLiveData: LiveData<DrawerData> = liveData {
        val data = DrawerData(
            configRepository.getEnableDrawer(),
            configRepository.getDrawerWithIcon(),
            configRepository.getDrawerMenu()
        )
        emit(data)
    }

    init {
        // This runs before the view can collect, and the buffered channel holds the command until
        // collection starts.
        navigateToHome()
    }

    fun navigateToHome() {
        navigate(
            true,
            configRepository.getHomePageTitle(),
            configRepository.getHomePageType(),
            configRepository.getHomePageUrl(),
            configRepository.getHomePageExtra()
        )
    }

    // Unknown page types are ignored.
    fun navigate(isHomePage: Boolean, title: String, type: String, url: String, extra: String) {
        // send can suspend when the buffer is full, which is why it runs in viewModelScope, and
        // pending sends are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Matching is exact and case-sensitive, so "Web" sends nothing. The fullscreen,
            // customTabChrome and browser commands drop isHomePage and extra, and the last two
            // also drop title.
            when (type) {
                "web" -> _viewCommand.send(ViewCommand.GoToWebPage(isHomePage, title, url, extra))
                "page" -> _viewCommand.send(
                    ViewCommand.GoToContentPage(
                        isHomePage,
                        title,
                        url,
                        extra
                    )
                )
                "music" -> _viewCommand.send(
                    ViewCommand.GoToMusicPage(
                        isHomePage,
                        title,
                        url,
                        extra
                    )
                )
                "fullscreen" -> _viewCommand.send(ViewCommand.GoToFullscreenPage(title, url))
                "customTabChrome" -> _viewCommand.send(ViewCommand.GoToCustomTabChrome(url))
                "browser" -> _viewCommand.send(ViewCommand.GoToBrowser(url))
                "wallpaper" -> _viewCommand.send(
                    ViewCommand.GoToWallpaperPage(
                        isHomePage,
                        title,
                        url,
                        extra
                    )
                )
            }
        }
    }

    data class DrawerData(
        val enableDrawer: Boolean,
        val drawerWithIcon: Boolean,
        val drawerMenuList: List<DrawerItem>
    )

    /**
     * Because the class is sealed, a when over ViewCommand in the collector can cover all seven
     * cases exhaustively.
     */
    sealed class ViewCommand {
        class GoToWebPage(
            val isHomePage: Boolean,
            val title: String,
            val url: String,
            val extra: String
        ) : ViewCommand()

        class GoToContentPage(
            val isHomePage: Boolean,
            val title: String,
            val url: String,
            val extra: String
        ) : ViewCommand()

        class GoToMusicPage(
            val isHomePage: Boolean,
            val title: String,
            val url: String,
            val extra: String
        ) : ViewCommand()

        class GoToWallpaperPage(
            val isHomePage: Boolean,
            val title: String,
            val url: String,
            val extra: String
        ) : ViewCommand()

        class GoToFullscreenPage(val title: String, val url: String) : ViewCommand()

        class GoToCustomTabChrome(val url: String) : ViewCommand()

        class GoToBrowser(val url: String) : ViewCommand()
    }
}
