/*
 * Drives the startup screen by carrying out commands from SplashViewModel. onCreate applies any
 * stored theme choice and hides the system bars, then collects viewModel.viewCommand through
 * FlowObserver and routes each command to a private method. Those methods start one asynchronous
 * step each: install source check, ad SDK setup, consent lookup or form, Play update check or
 * flow, or an interstitial ad. Most of them report their outcome back through a viewModel
 * callback, so the view model, not this class, chooses the order of steps. Results that a later
 * step needs are kept in nullable fields between commands, and GoToMainPage ends the chain.
 */
package com.brameno.scp096.wallpaper.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import android.preference.PreferenceManager
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.brameno.scp096.wallpaper.databinding.ActivitySplashBinding
import com.brameno.scp096.wallpaper.helpers.AdInterstitialHelper
import com.brameno.scp096.wallpaper.helpers.FlowObserver
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    companion object {
        /**
         * Request code passed with the immediate update flow so its activity result can be told
         * apart from others.
         */
        private const val RC_UPDATE = 1

        // The bodies of the consent, init and update callbacks; SplashCallbacks calls them too.
        @JvmStatic
        fun onApplovinConsentDialogDismissed(activity: SplashActivity) = activity.viewModel.onApplovinConsentFormDismissed()

        /**
         * Keeps the form for showAdmobConsentForm and reads the status from consentInformation,
         * which checkAdmobConsent set. REQUIRED asks the view model to show the form. OBTAINED
         * also records consent for AppLovin. Any other status, or null when consentInformation is
         * unset, reports that no form is needed.
         */
        @JvmStatic
        fun onAdmobConsentFormLoaded(activity: SplashActivity, consentForm: ConsentForm) = with(activity) {
            this.consentForm = consentForm
            val consentStatus = consentInformation?.consentStatus
            when (consentStatus) {
                ConsentInformation.ConsentStatus.REQUIRED -> viewModel.onAdmobConsentFormRequired(
                    true
                )
                ConsentInformation.ConsentStatus.OBTAINED -> {
                    // Passes the answer the user gave in the Google consent form on to AppLovin as
                    // well, so both ad networks get the same consent.
                    AppLovinPrivacySettings.setHasUserConsent(true, this)
                    viewModel.onAdmobConsentFormRequired(false)
                }
                else -> viewModel.onAdmobConsentFormRequired(false)
            }
        }

        /**
         * Keeps the configuration because checkApplovinConsent reads its consentDialogState later,
         * so that command only gives a real answer after this callback has run.
         */
        @JvmStatic
        fun onApplovinSdkInitialized(activity: SplashActivity, configuration: AppLovinSdkConfiguration) = with(activity) {
            appLovinSdkConfiguration = configuration
            viewModel.onAdInitSuccessfully()
        }

        /**
         * Stores the info because doAppUpdate cannot start the flow without it. Only
         * UPDATE_AVAILABLE counts as needing an update, and every other availability state goes to
         * onAppNoUpdate.
         */
        @JvmStatic
        fun onAppUpdateInfoLoaded(activity: SplashActivity, appUpdateInfo: AppUpdateInfo) = with(activity) {
            this.appUpdateInfo = appUpdateInfo
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                viewModel.onAppNeedUpdate()
            } else {
                viewModel.onAppNoUpdate()
            }
        }

        /**
         * The FormError is dropped, so the view model only learns that loading failed, not why.
         */
        @JvmStatic
        fun onAdmobConsentFormLoadFailed(activity: SplashActivity, formError: FormError?) =
            activity.viewModel.onAdmobLoadConsentFormError()
    }

    /**
     * Lazy, so inflation waits until onCreate first reads binding, when layoutInflater is ready.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Created in checkAppUpdate and reused by doAppUpdate, so the flow starts from the same
     * manager that produced appUpdateInfo.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null
    private var appLovinSdkConfiguration: AppLovinSdkConfiguration? = null
    /**
     * Set by onAdmobConsentFormLoaded. While it is null, showAdmobConsentForm shows nothing and no
     * dismiss callback reaches the view model.
     */
    private var consentForm: ConsentForm? = null
    private var consentInformation: ConsentInformation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setAsFullscreen()
        //Set up dark / light mode
        val preferences = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        // The night mode is forced only when the key has been saved. Without the key, the current
        // default night mode is left unchanged.
        if (preferences.contains("useDarkTheme")) {
            val useDarkTheme = preferences.getBoolean("useDarkTheme", false)
            setDefaultNightMode(
                if (useDarkTheme) MODE_NIGHT_YES
                else MODE_NIGHT_NO
            )
        }
        // Maps each ViewCommand to its handler. Parameterised commands pass their payload straight
        // through as arguments.
        FlowObserver(this, viewModel.viewCommand) { viewCommand ->
            when (viewCommand) {
                SplashViewModel.ViewCommand.CheckApplovinConsent -> checkApplovinConsent()
                SplashViewModel.ViewCommand.CheckAdmobConsent -> checkAdmobConsent()
                SplashViewModel.ViewCommand.LoadAdmobConsentForm -> loadAdmobConsentForm()
                SplashViewModel.ViewCommand.ShowAdmobConsentForm -> showAdmobConsentForm()
                SplashViewModel.ViewCommand.LoadApplovinConsentForm -> loadApplovinConsentForm()
                SplashViewModel.ViewCommand.GoToMainPage -> goToMain()
                SplashViewModel.ViewCommand.DoAppUpdate -> doAppUpdate()
                SplashViewModel.ViewCommand.CheckAppUpdate -> checkAppUpdate()
                is SplashViewModel.ViewCommand.CheckInstallSource -> {
                    checkInstallSource(viewCommand.validInstallSource)
                }
                is SplashViewModel.ViewCommand.InitAd -> initAd(viewCommand.adNetwork, viewCommand.keywords)
                is SplashViewModel.ViewCommand.LoadInterstitialAd -> loadInterstitialAd(viewCommand.adNetwork, viewCommand.unitId, viewCommand.keywords)
            }
        }
    }

    private fun loadAdmobConsentForm() {
        // Both listeners go through the companion functions, so the form handling lives in one
        // place.
        val consentFormLoadCallback =
            ConsentForm.OnConsentFormLoadSuccessListener { consentForm: ConsentForm ->
                onAdmobConsentFormLoaded(this, consentForm)
            }
        val onFailed =
            ConsentForm.OnConsentFormLoadFailureListener { formError: FormError? -> onAdmobConsentFormLoadFailed(this, formError) }
        UserMessagingPlatform.loadConsentForm(this, consentFormLoadCallback, onFailed)
    }

    private fun showAdmobConsentForm() {
        // The lambda runs once the user closes the form, and the view model then decides the next
        // step.
        consentForm?.show(this) { viewModel.onAdmobConsentFormDismissed() }
    }

    private fun loadApplovinConsentForm() {
        // The dialog is shown at once rather than loaded first, and the view model hears of it
        // only when it is dismissed.
        AppLovinSdk.getInstance(this).userService.showConsentDialog(this) {
            onApplovinConsentDialogDismissed(this)
        }
    }

    private fun checkAdmobConsent() {
        // Not tagging the user as under the age of consent is part of every request.
        // consentInformation is stored before the request so that onAdmobConsentFormLoaded can
        // read its status later. Success reports whether a form is available, and failure passes
        // only the error message.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation?.requestConsentInfoUpdate(this, params, {
            if (consentInformation?.isConsentFormAvailable == true) {
                viewModel.onAdmobConsentFormAvailable(true)
            } else {
                viewModel.onAdmobConsentFormAvailable(false)
            }
        }, { formError ->
            viewModel.onAdmobCheckConsentFormError(
                formError.message
            )
        })
    }

    private fun checkApplovinConsent() {
        // APPLIES gives true. DOES_NOT_APPLY, any other state, or a null configuration (AppLovin
        // not initialized, or the admob branch used) all give false.
        when (appLovinSdkConfiguration?.consentDialogState) {
            AppLovinSdkConfiguration.ConsentDialogState.APPLIES -> viewModel.onApplovinConsentFormAvailable(
                true
            )
            AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY -> viewModel.onApplovinConsentFormAvailable(
                false
            )
            else -> viewModel.onApplovinConsentFormAvailable(false)
        }
    }

    private fun checkAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // If the exception has no localized message, an empty string is reported.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            onAppUpdateInfoLoaded(this, appUpdateInfo)
        }?.addOnFailureListener { exception ->
            viewModel.onCheckAppUpdateFailed(exception.localizedMessage ?: "")
        } ?: viewModel.onAppNoUpdate()
    }

    private fun doAppUpdate() {
        // isCompleted is null when appUpdateInfo or appUpdateManager is null, for example when the
        // update check has not delivered info. Only that case is reported back from here.
        val isCompleted = appUpdateInfo?.let { info ->
            appUpdateManager?.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                this,
                RC_UPDATE
            )
        }
        if (isCompleted == null) {
            viewModel.onAppFailedGetUpdateInfo()
        }
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish()
    }

    @SuppressLint("CheckResult")
    private fun checkInstallSource(validInstallSource: List<String>) {
        // API 30 and above uses InstallSourceInfo, and older versions use the deprecated
        // getInstallerPackageName. An install with no recorded installer becomes "sideload", so it
        // passes only if validInstallSource contains "sideload".
        val currentInstallSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(packageName)
        } ?: "sideload"
        if (validInstallSource.contains(currentInstallSource)) {
            viewModel.onValidInstallSource()
        } else {
            viewModel.onInvalidInstallSource()
        }
    }

    /**
     * Only "applovin" and "admob" are recognised, and any other name reports failure immediately.
     * For applovin, MAX mediation and any non-empty keywords are set before initializeSdk so they
     * are in place when it starts. The admob path stores no configuration.
     */
    private fun initAd(network: String, keywords: List<String>) {
        when (network) {
            "applovin" -> {
                AppLovinSdk.getInstance(this).mediationProvider = AppLovinMediationProvider.MAX
                if (keywords.isNotEmpty()) {
                    AppLovinSdk.getInstance(this).targetingData.keywords = keywords
                }
                AppLovinSdk.initializeSdk(this) { configuration ->
                    onApplovinSdkInitialized(this, configuration)
                }
            }
            "admob" -> {
                MobileAds.initialize(this) {
                    viewModel.onAdInitSuccessfully()
                }
            }
            else -> viewModel.onAdInitFailed()
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // A new helper is built for each command. Both callbacks are registered before
        // loadThenShow starts, so whichever outcome happens can reach the view model.
        val interstitialAdHelper = AdInterstitialHelper(this, adNetwork, unitId, keywords)
        interstitialAdHelper.setOnFailedToShow {
            viewModel.onInterstitialFailedToLoad()
        }
        interstitialAdHelper.setOnDismiss {
            viewModel.onInterstitialDismiss()
        }
        interstitialAdHelper.loadThenShow()
    }

    @Suppress("DEPRECATION")
    private fun setAsFullscreen() {
        // Hide status bar and navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, lets the window draw into the display cutout area along the
            // short edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out behind the bars. The bars are then hidden and come back only
            // briefly when the user swipes from an edge.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 to 29, the layout flags keep the content size stable while the bars are
            // hidden, and IMMERSIVE keeps them hidden until the user swipes. Older versions keep
            // their bars.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                    )
        }
    }
}
