package com.brameno.scp096.wallpaper.repositories

import android.content.Context
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.helpers.getSafetyBoolean
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONArray
import com.brameno.scp096.wallpaper.helpers.getSafetyJSONObject
import com.brameno.scp096.wallpaper.helpers.getSafetyString
import com.brameno.scp096.wallpaper.models.DrawerItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The app's remote config. The last fetched config is kept in shared preferences and every value
 * falls back to a shipped default. Each injection makes a new instance, so state shared between
 * instances lives in preferences or in the companion.
 */
class ConfigRepository(private val context: Context) {
    companion object {
        private const val PREFS = "config"
        private const val KEY_CONFIG = "config"
        private const val KEY_EXTRA_ADS_DAY = "extraAdsDay"

        @Volatile
        private var safeMode = false

        @Volatile
        private var lastInterstitialClick = 0L
    }

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val config: JSONObject
        get() = prefs.getString(KEY_CONFIG, null)?.let { JSONObject(it) } ?: JSONObject()

    /** Base URL of the content backend: the system property contentUrl, else the content_url setting. */
    val contentUrl: String
        get() = (System.getProperty("contentUrl") ?: context.getString(R.string.content_url)).let {
            if (it.endsWith("/")) it else "$it/"
        }

    /** Fetches config.json from the content backend; on failure the last config or the defaults stay. */
    suspend fun fetchConfig() {
        withContext(Dispatchers.IO) {
            runCatching { JSONObject(httpGet("${contentUrl}config.json")) }
                .onSuccess { prefs.edit().putString(KEY_CONFIG, it.toString()).apply() }
        }
    }

    private fun string(key: String, default: String = "") = config.getSafetyString(key) ?: default

    private fun boolean(key: String) = config.getSafetyBoolean(key) ?: false

    private fun homePage() = config.getSafetyJSONObject("homePage") ?: JSONObject()

    val searchEnable: Boolean get() = boolean("searchEnable")

    fun getEnableDrawer() = boolean("enableDrawer")

    fun getDrawerWithIcon() = boolean("drawerWithIcon")

    fun getDrawerMenu(): List<DrawerItem> {
        val menu = config.getSafetyJSONArray("drawerMenu") ?: return emptyList()
        return (0 until menu.length()).mapNotNull { menu.optJSONObject(it) }.map {
            DrawerItem(
                it.getSafetyString("name") ?: "",
                it.getSafetyString("iconUrl") ?: "",
                it.getSafetyString("pageTitle") ?: "",
                it.getSafetyString("pageType") ?: "",
                it.getSafetyString("pageUrl") ?: "",
                (it.getSafetyJSONObject("pageExtra") ?: JSONObject()).toString()
            )
        }
    }

    fun getHomePageTitle() = homePage().getSafetyString("title") ?: context.getString(R.string.app_name)

    fun getHomePageType() = homePage().getSafetyString("type") ?: "page"

    fun getHomePageUrl() = homePage().getSafetyString("url") ?: "${contentUrl}pages/home.json"

    fun getHomePageExtra() = (homePage().getSafetyJSONObject("extra") ?: JSONObject()).toString()

    /** Comma-separated installer package names that count as a valid install. */
    val validInstallSource: String get() = string("validInstallSource", "com.android.vending")

    var isSafeMode: Boolean
        get() = safeMode
        set(value) {
            safeMode = value
        }

    val adConsent: String get() = string("adConsent")

    val adNetwork: String get() = string("adNetwork")

    val adKeywords: List<String>
        get() = config.getSafetyJSONArray("adKeywords")?.let { keywords ->
            (0 until keywords.length()).map { keywords.optString(it) }
        } ?: emptyList()

    val adBannerEnable: Boolean get() = boolean("adBannerEnable")

    val adBannerUnitId: String get() = string("adBannerUnitId")

    val adRectangleBannerUnitId: String get() = string("adRectangleBannerUnitId")

    val adNativeUnitId: String get() = string("adNativeUnitId")

    val adInterstitialEnable: Boolean get() = boolean("adInterstitialEnable")

    val adInterstitialSplashEnable: Boolean get() = boolean("adInterstitialSplashEnable")

    val adInterstitialUnitId: String get() = string("adInterstitialUnitId")

    /** Time in ms of the last click that showed an interstitial, shared by every instance. */
    var adInterstitialLastClick: Long
        get() = lastInterstitialClick
        set(value) {
            lastInterstitialClick = value
        }

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Extra ads show at most once a day, when the config enables them. */
    val showExtraAds: Boolean
        get() = boolean("extraAdsEnable") && prefs.getString(KEY_EXTRA_ADS_DAY, null) != today()

    fun setExtraAdsTodayShow() {
        prefs.edit().putString(KEY_EXTRA_ADS_DAY, today()).apply()
    }

    val showInAppReview: Boolean get() = boolean("showInAppReview")
}
