/*
 * Checks that WallpaperViewModel asks its view to load an interstitial only once the delay from
 * the extra JSON has passed since the last ad click. The ConfigRepository it shares holds the
 * enable flag, read from preferences, and the last-click time the test sets before each try.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import androidx.lifecycle.SavedStateHandle
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallpaperViewModelTest {
    @Test
    fun interstitialLoadsOnlyAfterTheAfterClickDelay() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", 0).edit().putString("config", """{"adInterstitialEnable":true}""").commit()
        val config = ConfigRepository(app)
        val extra = """{"adInterstitialAfterClickDelay":30}"""
        val viewModel = WallpaperViewModel(SavedStateHandle(mapOf("extra" to extra)), config, WallpaperRepository(config))

        fun loadsAfterClick(secondsAgo: Long): Boolean {
            config.adInterstitialLastClick = System.currentTimeMillis() - secondsAgo * 1000
            viewModel.loadInterstitialAd()
            // No command within 300 ms gives null, so a missing load ends the check instead of
            // hanging it.
            val command = runBlocking { withTimeoutOrNull(300) { viewModel.viewCommand.first() } }
            return command is WallpaperViewModel.ViewCommand.LoadInterstitial
        }

        // 10 s is inside the 30 s delay; 31 s is past it.
        assertFalse(loadsAfterClick(10))
        assertTrue(loadsAfterClick(31))
    }
}
