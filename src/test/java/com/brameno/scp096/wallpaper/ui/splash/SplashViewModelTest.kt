/*
 * Tests the splash flow, both the full trip from SplashActivity to MainActivity and the single
 * steps of SplashViewModel. commands() starts collecting viewCommand before the step runs, pumps
 * the main looper until the expected number of commands arrives, and checks that the first command
 * is CheckAppUpdate before dropping it. withContentUrl points the "contentUrl" system property at
 * an address the tests treat as unreachable and restores it afterwards. The tests cover update,
 * install-source, safe-mode and ad-consent branches.
 */
package com.brameno.scp096.wallpaper.ui.splash

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.LogRepository
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import com.brameno.scp096.wallpaper.ui.splash.SplashViewModel.ViewCommand
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConfigRepository(app)
    /**
     * Tests here treat this address as unreachable, so any fetch through it fails.
     */
    private val deadUrl = "http://localhost:1/"

    @After
    fun reset() {
        // The invalid-install-source test sets this flag on the shared config. Clearing it keeps
        // the flag from affecting the next test.
        config.isSafeMode = false
    }

    /** Runs [step] on a new view model and returns the commands sent after the first update check. */
    private fun commands(count: Int, step: (SplashViewModel) -> Unit): List<ViewCommand> {
        val vm = SplashViewModel(config, LogRepository())
        val got = mutableListOf<ViewCommand>()
        // The collector is launched before step runs, so commands sent during step are not missed.
        vm.viewModelScope.launch { vm.viewCommand.collect { got += it } }
        step(vm)
        val deadline = System.currentTimeMillis() + 10_000
        // The wait stops at count + 1 commands, counting the initial CheckAppUpdate, or after ten
        // seconds. Any shortfall then shows up in the assertions.
        while (got.size < count + 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(ViewCommand.CheckAppUpdate, got.first())
        return got.drop(1)
    }

    private fun withContentUrl(url: String, block: () -> Unit) {
        val saved = System.getProperty("contentUrl")
        System.setProperty("contentUrl", url)
        // If the property was unset before, it is cleared again instead of being set to null.
        try { block() } finally { if (saved == null) System.clearProperty("contentUrl") else System.setProperty("contentUrl", saved) }
    }

    @Test
    fun failedConfigFetchStillReachesMainScreenOnDefaults() {
        TestBackend.start()
        // Even when the config fetch fails, the splash still has to reach MainActivity on the
        // default config.
        withContentUrl(deadUrl) { reachesMainScreenOnDefaults() }
    }

    private fun reachesMainScreenOnDefaults() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = TestBackend.run(splash) { it is MainActivity } as MainActivity
        assertEquals(R.id.pageFragment, Navigation.findNavController(main, R.id.fragment).currentDestination!!.id)
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // The default home page URL is contentUrl followed by pages/home.json.
        assertEquals("${deadUrl}pages/home.json", page.requireArguments().getString("url"))
    }

    @Test
    fun updateAvailableStartsUpdate() {
        assertEquals(listOf(ViewCommand.DoAppUpdate), commands(1) { it.onAppNeedUpdate() })
    }

    @Test
    fun failedUpdateCheckGoesOnToInstallSourceCheck() = withContentUrl(deadUrl) {
        // A failed update check moves on to the install-source check, which accepts only the Play
        // Store installer package.
        val cmd = commands(1) { it.onCheckAppUpdateFailed("no store") }.single() as ViewCommand.CheckInstallSource
        assertEquals(listOf("com.android.vending"), cmd.validInstallSource)
    }

    @Test
    fun invalidInstallSourceEntersSafeModeWithoutAds() {
        val cmds = commands(2) {
            // After an invalid source sets safe mode, a later valid source still gives
            // GoToMainPage and does not clear the flag.
            it.onInvalidInstallSource()
            it.onValidInstallSource()
        }
        assertTrue(config.isSafeMode)
        assertEquals(listOf(ViewCommand.GoToMainPage, ViewCommand.GoToMainPage), cmds)
    }

    @Test
    fun consentFollowsConfiguredNetwork() {
        // adConsent chooses the consent check to run. "none" skips straight to the main page.
        val expected = mapOf("admob" to ViewCommand.CheckAdmobConsent, "applovin" to ViewCommand.CheckApplovinConsent, "none" to ViewCommand.GoToMainPage)
        for ((network, command) in expected) {
            // The config is rewritten before each new view model is built, so every iteration
            // reads its own network.
            app.getSharedPreferences("config", 0).edit().putString("config", """{"adConsent":"$network"}""").commit()
            assertEquals(listOf(command), commands(1) { it.onAdInitSuccessfully() })
        }
    }
}
