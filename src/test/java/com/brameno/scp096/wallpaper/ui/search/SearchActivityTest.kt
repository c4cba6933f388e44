package com.brameno.scp096.wallpaper.ui.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.ui.main.MainActivity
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
    private fun loaded(activity: Activity) = activity.findViewById<View>(R.id.progress)?.isVisible == false

    private fun search(activity: Activity, query: String): List<String> {
        activity.findViewById<EditText>(R.id.edt_query).setText(query)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 600, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.txt_title)).text.toString() }
    }

    @Test
    fun chosenResultOpensItsPageOnTheMainScreen() {
        val base = TestBackend.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString(
            "config", """{"searchEnable":true,"homePage":{"title":"Home","type":"web","url":"${base}web/index.html"}}"""
        ).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.search)
        val search = TestBackend.run(main) { it is SearchActivity && loaded(it) }
        assertEquals(listOf("SCP Widgets", "Scary wallpapers", "Web describes it"), search(search, "sc"))
        search.findViewById<RecyclerView>(R.id.list).getChildAt(1).performClick()
        val back = TestBackend.run(search) { it is MainActivity } as AppCompatActivity
        assertEquals(R.id.wallpaperFragment, Navigation.findNavController(back, R.id.fragment).currentDestination!!.id)
        assertEquals("Scary wallpapers", back.supportActionBar!!.title)
    }

    @Test
    fun titlesMatchTheQueryInAnyCaseAndEmptyQueryListsNothing() {
        TestBackend.start()
        val search = TestBackend.run(Robolectric.buildActivity(SearchActivity::class.java).setup().get(), until = ::loaded)
        assertEquals(listOf("Music"), search(search, "MuS"))
        assertEquals(emptyList<String>(), search(search, ""))
        assertTrue(search.findViewById<View>(R.id.txt_empty).isVisible)
    }

    @Test
    fun unreachableIndexShowsTheErrorState() {
        val saved = TestBackend.start()
        System.setProperty("contentUrl", "http://localhost:1/")
        try {
            val search = TestBackend.run(Robolectric.buildActivity(SearchActivity::class.java).setup().get()) {
                it.findViewById<View>(R.id.txt_error).isVisible
            }
            assertTrue(loaded(search))
            assertEquals(emptyList<String>(), search(search, "sc"))
        } finally {
            System.setProperty("contentUrl", saved)
        }
    }
}
