/*
 * Runs the splash-screen startup sequence as a chain of steps. The view model sends one command at
 * a time over a channel, and the view collects it as a flow. The view does the platform work
 * (update check, install-source check, ad init, consent forms, interstitial) and reports the
 * result through an on* callback. Each callback picks the next command from the result and from
 * `configRepository` state, mainly `isSafeMode`. The order is update check, config fetch, install
 * source, ad init, consent, optional interstitial, and then the main page.
 */
package com.brameno.scp096.wallpaper.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.LogRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val configRepository: ConfigRepository,
    private val logRepository: LogRepository,
) : ViewModel() {

    /**
     * A channel rather than a state holder, so each command is acted on once. `BUFFERED` keeps the
     * command sent from `init` until the view starts collecting.
     */
    private val _viewCommand: Channel<ViewCommand> = Channel(Channel.BUFFERED)
    /**
     * With `receiveAsFlow`, each command goes to only one collector, so two collectors would split
     * the commands between them.
     */
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    init {
        // This is the first step. Every later step starts from a callback.
        viewModelScope.launch { _viewCommand.send(ViewCommand.CheckAppUpdate) }
    }

    fun onAppFailedGetUpdateInfo() {
        logRepository.logEvent("in_app_immediate_update_failed_get_update_info")
        onAppIsLatest()
    }

    fun onCheckAppUpdateFailed(msg: String) {
        logRepository.logEvent("in_app_immediate_update_failed", mapOf("msg" to msg))
        onAppIsLatest()
    }

    /**
     * Every update-check outcome except an available update ends here. `fetchConfig` runs before
     * `validInstallSource` is read. The split does not trim, so "a, b" gives ["a", " b"].
     */
    private fun onAppIsLatest() {
        viewModelScope.launch {
            configRepository.fetchConfig()
            _viewCommand.send(ViewCommand.CheckInstallSource(configRepository.validInstallSource.split(",")))
        }
    }

    fun onAdInitFailed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onAdInitSuccessfully() {
        viewModelScope.launch {
            // Safe mode skips consent and interstitials and goes straight to the main page.
            if (!configRepository.isSafeMode) {
                // The match is exact, so any other value, including a different case, goes to the
                // main page.
                when (configRepository.adConsent) {
                    "admob" -> _viewCommand.send(ViewCommand.CheckAdmobConsent)
                    "applovin" -> _viewCommand.send(ViewCommand.CheckApplovinConsent)
                    else -> _viewCommand.send(ViewCommand.GoToMainPage)
                }
            } else _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onAdmobCheckConsentFormError(msg: String) {
        viewModelScope.launch { _viewCommand.send(ViewCommand.GoToMainPage) }
    }

    fun onAdmobConsentFormAvailable(available: Boolean) {
        viewModelScope.launch {
            if (available) _viewCommand.send(ViewCommand.LoadAdmobConsentForm)
            else _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    /**
     * A dismissed form is loaded again instead of ending the flow. The chain through
     * `onAdmobConsentFormRequired` ends only when the form is not required or an error is
     * reported.
     */
    fun onAdmobConsentFormDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.LoadAdmobConsentForm)
        }
    }

    fun onAdmobConsentFormRequired(required: Boolean) {
        viewModelScope.launch {
            if (required) _viewCommand.send(ViewCommand.ShowAdmobConsentForm)
            else _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onAdmobLoadConsentFormError() {
        viewModelScope.launch { _viewCommand.send(ViewCommand.GoToMainPage) }
    }

    fun onAppNeedUpdate() {
        viewModelScope.launch {
            logRepository.logEvent("in_app_immediate_update_available")
            _viewCommand.send(ViewCommand.DoAppUpdate)
        }
    }

    fun onAppNoUpdate() {
        onAppIsLatest()
    }

    /**
     * On the AppLovin path, the splash interstitial is considered only when no consent form is
     * available. Its network, unit id and keywords are read from config when the command is sent.
     */
    fun onApplovinConsentFormAvailable(available: Boolean) {
        viewModelScope.launch {
            if (available) {
                _viewCommand.send(ViewCommand.LoadApplovinConsentForm)
            } else if (configRepository.adInterstitialSplashEnable) {
                _viewCommand.send(
                    ViewCommand.LoadInterstitialAd(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords,
                    )
                )
            } else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }

    /**
     * Dismissal runs the consent check again, which leads back to
     * `onApplovinConsentFormAvailable`.
     */
    fun onApplovinConsentFormDismissed() {
        viewModelScope.launch { _viewCommand.send(ViewCommand.CheckApplovinConsent) }
    }

    fun onInterstitialDismiss() {
        viewModelScope.launch { _viewCommand.send(ViewCommand.GoToMainPage) }
    }

    fun onInterstitialFailedToLoad() {
        viewModelScope.launch { _viewCommand.send(ViewCommand.GoToMainPage) }
    }

    fun onInvalidInstallSource() {
        viewModelScope.launch {
            // This writes safe mode into the shared config, so any later calls to
            // `onValidInstallSource` or `onAdInitSuccessfully` skip ads.
            configRepository.isSafeMode = true
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onValidInstallSource() {
        viewModelScope.launch {
            // When safe mode is set, ads are never initialised.
            if (!configRepository.isSafeMode) {
                _viewCommand.send(ViewCommand.InitAd(configRepository.adNetwork, configRepository.adKeywords))
            } else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }

    /**
     * The commands the view carries out. Objects carry no data. Classes carry config values
     * captured when they are sent.
     */
    sealed class ViewCommand {
        object CheckAppUpdate : ViewCommand()
        object DoAppUpdate : ViewCommand()
        object CheckApplovinConsent : ViewCommand()
        object LoadApplovinConsentForm : ViewCommand()
        object CheckAdmobConsent : ViewCommand()
        object LoadAdmobConsentForm : ViewCommand()
        object ShowAdmobConsentForm : ViewCommand()
        class CheckInstallSource(val validInstallSource: List<String>) : ViewCommand()
        class InitAd(val adNetwork: String, val keywords: List<String>) : ViewCommand()
        class LoadInterstitialAd(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>,
        ) : ViewCommand()

        /**
         * The final command, which every failure path and every finished path reaches.
         */
        object GoToMainPage : ViewCommand()
    }
}
