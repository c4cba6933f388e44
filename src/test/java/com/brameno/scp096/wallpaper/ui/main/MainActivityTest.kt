/*
 * Tests MainActivity's navigation under two configs. One is fetched from TestBackend through
 * ConfigRepository. The other is written straight into the "config" shared preferences with a web
 * home page and a one-entry drawer. Drawer rows are clicked after a forced layout, menu items
 * through the activity shadow, and each step is checked against the NavController's current
 * destination, its back stack, or the next started activity. Night mode is static state shared by
 * all of AppCompat, so it is reset after every test.
 */
package com.brameno.scp096.wallpaper.ui.main

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import androidx.preference.SwitchPreferenceCompat
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.brameno.scp096.wallpaper.ui.setting.SettingFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "http://localhost:1/web/index.html"

    private fun start(): MainActivity {
        // setup() runs create, start and resume. The idle() after it lets navigation and the
        // options menu settle before callers inspect them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nav(activity: MainActivity) = Navigation.findNavController(activity, R.id.fragment)

    private fun clickDrawerRow(activity: MainActivity, position: Int) {
        // The RecyclerView gets no real layout pass here. Measuring it and laying it out in a
        // 600x2000 box creates the view holders that findViewHolderForAdapterPosition needs.
        activity.binding.drawerList.apply { measure(0, 0); layout(0, 0, 600, 2000) }
        activity.binding.drawerList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun mainScreenFollowsFetchedConfig() {
        TestBackend.start()
        // The config is fetched and stored before the activity is launched, so the activity starts
        // with the fetched values.
        runBlocking { ConfigRepository(app).fetchConfig() }
        val activity = start()
        assertEquals("Home", activity.supportActionBar!!.title)
        assertEquals(R.id.pageFragment, nav(activity).currentDestination!!.id)
        assertNotNull(shadowOf(activity).optionsMenu.findItem(R.id.search))
        // The fetched config gives seven drawer rows. Rows 0 to 3 open in-app destinations, row 4
        // opens the fullscreen browser, and rows 5 and 6 start external views.
        assertEquals(7, activity.binding.drawerList.adapter!!.itemCount)
        val destinations = listOf(R.id.webFragment, R.id.pageFragment, R.id.musicFragment, R.id.wallpaperFragment)
        // The list index is the drawer position, so the destinations must stay in drawer order.
        destinations.forEachIndexed { position, id ->
            clickDrawerRow(activity, position)
            assertEquals(id, nav(activity).currentDestination!!.id)
        }
        assertNotNull(activity.binding.drawerList.getChildAt(0).findViewById<ImageView>(R.id.image))
        clickDrawerRow(activity, 4)
        assertEquals(BrowserFullscreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        for (position in 5..6) {
            clickDrawerRow(activity, position)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            // This calls TestBackend.start() again to get the base address, and expects it to
            // return the same base the config was fetched from.
            assertEquals(TestBackend.start() + "web/index.html", started.dataString)
        }
        shadowOf(activity).clickMenuItem(R.id.setting)
        idle()
        assertEquals(R.id.settingFragment, nav(activity).currentDestination!!.id)
        assertEquals("Settings", activity.supportActionBar!!.title)
        // R.id.home is the Up/home menu item, and it must lead back to the page destination.
        shadowOf(activity).clickMenuItem(R.id.home)
        idle()
        assertEquals(R.id.pageFragment, nav(activity).currentDestination!!.id)
    }

    private fun startWebHome(): MainActivity {
        // This config has a drawer and a web home page but no search setting and no drawer images,
        // which the first assertions of the next test check.
        app.getSharedPreferences("config", 0).edit().putString(
            "config",
            """{"enableDrawer":true,"drawerMenu":[{"name":"Docs","pageType":"web","pageUrl":"$url"}],
               "homePage":{"title":"Home","type":"web","url":"$url"}}"""
        ).commit()
        return start()
    }

    @Test
    fun homePageIsBackStackRootAndUnknownTypeIsIgnored() {
        val activity = startWebHome()
        assertNull(shadowOf(activity).optionsMenu.findItem(R.id.search))
        assertNull(activity.binding.drawerList.getChildAt(0)?.findViewById<ImageView>(R.id.image))
        val nav = nav(activity)
        assertEquals(R.id.webFragment, nav.currentDestination!!.id)
        // No previous back-stack entry means the home page is the root of the back stack.
        assertNull(nav.previousBackStackEntry)
        // An unknown page type must neither push a destination nor start an activity.
        activity.viewModel.navigate(false, "X", "unknown", url, "{}")
        idle()
        assertNull(nav.previousBackStackEntry)
        assertNull(shadowOf(app).nextStartedActivity)
        clickDrawerRow(activity, 0)
        // Opening the drawer's web entry pushes a second webFragment, which leaves the home
        // webFragment as the previous entry.
        assertEquals(R.id.webFragment, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun darkThemeSwitchSetsNightMode() {
        val activity = startWebHome()
        shadowOf(activity).clickMenuItem(R.id.setting)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
        // The nav host's primaryNavigationFragment is the SettingFragment currently shown.
        val setting = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val switch = setting.findPreference<SwitchPreferenceCompat>("useDarkTheme")!!
        // Changing only the preference's value is expected to switch the app-wide night mode,
        // without any click on the switch.
        switch.isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        switch.isChecked = false
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
