/*
 * Tests SearchActivity against the search index served by TestBackend. Titles are typed into
 * edt_query and read back from the list rows' txt_title views in their order on screen.
 * TestBackend.run waits until the activity is loaded, which means its progress view is hidden. One
 * test follows a chosen result back into MainActivity through the activity-result path. The others
 * cover case-insensitive matching, the empty and error states, and which ad unit the view model
 * requests for the interstitial.
 */
package com.brameno.scp096.wallpaper.ui.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.LogRepository
import com.brameno.scp096.wallpaper.repositories.SearchRepository
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * This is false when the view is missing as well as when it is hidden.
     */
    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id)?.isVisible == true

    private fun loaded(activity: Activity) = activity is SearchActivity && !visible(activity, R.id.progress)

    /** Types [query] and returns the listed titles. */
    private fun search(activity: Activity, query: String): List<String> {
        // Setting the text starts the query, and the idle lets the filtered list update before it
        // is read.
        activity.findViewById<EditText>(R.id.edt_query)!!.setText(query)
        shadowOf(Looper.getMainLooper()).idle()
        // The forced measure and layout create the row views, so childCount reflects the visible
        // results in order.
        val list = activity.findViewById<RecyclerView>(R.id.list)!!.apply { measure(0, 0); layout(0, 0, 600, 2000) }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_title)!!.text.toString() }
    }

    private fun start() = TestBackend.run(Robolectric.buildActivity(SearchActivity::class.java).setup().get(), until = ::loaded)

    @Test
    fun chosenResultOpensItsPageOnTheMainScreen() {
        val base = TestBackend.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString(
            "config", """{"searchEnable":true,"homePage":{"title":"Home","type":"web","url":"${base}web/index.html"}}"""
        ).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search menu item starts SearchActivity. The captured intent is reused to build it,
        // so its result can be delivered back to main as the answer to that request.
        shadowOf(main).clickMenuItem(R.id.search)
        val request = shadowOf(main).nextStartedActivity
        val search = TestBackend.run(Robolectric.buildActivity(SearchActivity::class.java, request).setup().get(), until = ::loaded)
        // "sc" matches three titles, in this order, without regard to case.
        assertEquals(listOf("SCP Widgets", "Scary wallpapers", "Web describes it"), search(search, "sc"))
        // Row 1 is "Scary wallpapers", and choosing it should set a result and finish the search
        // activity.
        search.findViewById<RecyclerView>(R.id.list)!!.getChildAt(1).performClick()
        TestBackend.run(search) { it.isFinishing }
        // Main handles the result by opening that item's destination and using the item's title in
        // the action bar.
        shadowOf(main).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.wallpaperFragment, Navigation.findNavController(main, R.id.fragment).currentDestination!!.id)
        assertEquals("Scary wallpapers", main.supportActionBar!!.title)
    }

    @Test
    fun titlesMatchTheQueryInAnyCaseAndEmptyQueryListsNothing() {
        TestBackend.start()
        val search = start()
        assertEquals(listOf("Music"), search(search, "MuS"))
        assertEquals(emptyList<String>(), search(search, ""))
        // An empty query must list nothing and show the empty-state view.
        assertTrue(visible(search, R.id.txt_empty))
    }

    @Test
    fun unreachableIndexShowsTheErrorState() {
        // The base address from TestBackend is saved here so that contentUrl can be restored to it
        // afterwards.
        val saved = TestBackend.start()
        // contentUrl is pointed at an address the test treats as unreachable, so fetching the
        // index fails.
        System.setProperty("contentUrl", "http://localhost:1/")
        try {
            val search = start()
            assertTrue(visible(search, R.id.txt_error))
            // After the index fails to load, the activity still takes a query and lists nothing.
            assertEquals(emptyList<String>(), search(search, "sc"))
        } finally {
            System.setProperty("contentUrl", saved)
        }
    }

    @Test
    fun interstitialAsksForTheInterstitialUnit() {
        val app = RuntimeEnvironment.getApplication()
        // The banner and interstitial unit ids differ, so a request made with the banner id would
        // fail the assertion.
        app.getSharedPreferences("config", 0).edit().putString(
            "config", """{"adInterstitialEnable":true,"adBannerUnitId":"banner","adInterstitialUnitId":"interstitial"}"""
        ).commit()
        val config = ConfigRepository(app)
        val viewModel = SearchViewModel(config, SearchRepository(app, config), LogRepository())
        viewModel.loadInterstitial()
        // viewCommand is read as a flow. The one-second timeout fails the test if no command is
        // emitted.
        val command = runBlocking { withTimeout(1_000) { viewModel.viewCommand.first() } }
        assertEquals("interstitial", (command as SearchViewModel.ViewCommand.LoadAdInterstitial).unitId)
    }
}
