/*
 * Shows the settings screen from the setting XML resource and seeds the useDarkTheme preference
 * from the system night mode the first time. While the fragment is resumed, any preference change
 * reapplies the app-wide night mode. The change listener is registered in onResume and removed in
 * onPause, so changes made while paused do not reapply the theme. A click on the mediationDebugger
 * entry opens the AppLovin mediation debugger.
 */
package com.brameno.scp096.wallpaper.ui.setting

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import com.applovin.sdk.AppLovinSdk
import com.brameno.scp096.wallpaper.R

/**
 * Fragment for settings screen.
 */
class SettingFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.setting, rootKey)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.setting))

    val context: Context = requireContext()
    val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    val editor = sharedPreferences.edit()
    // Masking uiMode keeps only its night bits, so a value equal to UI_MODE_NIGHT_YES means the
    // system is currently dark.
    val currentNightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    /* On first creation, set default value for `useDarkTheme` preference to reflect system's
       current dark mode. */
    if (!sharedPreferences.contains("useDarkTheme")) {
      editor.putBoolean(
          "useDarkTheme",
          currentNightMode == Configuration.UI_MODE_NIGHT_YES)
    }
    // When the key already exists, the editor holds no changes and this apply writes nothing.
    editor.apply()
  }

  override fun onResume() {
    super.onResume()
    preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
  }

  override fun onPause() {
    super.onPause()
    preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
  }

  override fun onPreferenceTreeClick(preference: Preference): Boolean {
    if (preference.key == "mediationDebugger") {
      AppLovinSdk.getInstance(requireContext()).showMediationDebugger()
    }

    // Returning false means the click is not reported as consumed, so default handling still runs,
    // even for the debugger entry.
    return false
  }

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    // This runs for every changed key, not only useDarkTheme. A null preferences object or a
    // missing key gives false, which selects light mode.
    val useDarkTheme: Boolean = sharedPreferences?.getBoolean("useDarkTheme", false) ?: false

    AppCompatDelegate.setDefaultNightMode(if (useDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
  }
}
