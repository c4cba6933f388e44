/*
 * Tests PageFragment loading widget pages over HTTP as the home page, first from TestBackend and
 * then from a local JDK HttpServer. openHomePage only writes the config and builds MainActivity.
 * The page loads off the main thread, so waitFor keeps pumping the main looper until the expected
 * widget text shows up or ten seconds pass. The second test covers the error view and checks that
 * Retry requests the page again.
 */
package com.brameno.scp096.wallpaper.ui.page

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageFragmentTest {
    private lateinit var activity: MainActivity

    private fun openHomePage(url: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
            .putString("config", """{"homePage":{"title":"Widgets","type":"page","url":"$url"}}""").commit()
        // No idle follows this call. waitFor drives the looper while the load runs in the
        // background.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Lets the main looper run while the page loads off the main thread, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // idleFor moves the looper clock forward 50 ms and runs the tasks that come due. The sleep
        // gives the background load real time to finish. The last assertTrue fails the test if the
        // deadline passes first.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Only direct children of the list that are TextViews with exactly matching text count. The
     * result is null while the list does not exist yet.
     */
    private fun shown(text: String): View? = activity.findViewById<RecyclerView>(R.id.list)
        ?.children?.firstOrNull { it is TextView && it.text.toString() == text }

    @Test
    fun servedPageShowsWidgetsAndButtonOpensTargetPage() {
        openHomePage("${TestBackend.start()}pages/widgets.json")
        waitFor { shown("Home page") != null }
        assertEquals("Widgets", activity.supportActionBar!!.title)

        // Clicking the widget labelled "Home page" should push another pageFragment whose "url"
        // argument ends in pages/home.json.
        shown("Home page")!!.performClick()
        val nav = Navigation.findNavController(activity, R.id.fragment)
        waitFor { shown("Welcome") != null }
        assertEquals(R.id.pageFragment, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getString("url")!!.endsWith("pages/home.json"))
    }

    @Test
    fun failedPageShowsErrorAndRetryLoadsIt() {
        var calls = 0
        // Binding to port 0 gives a free ephemeral port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                // The first request fails, the retry gets a page.
                val body = """{"widgets":[{"type":"text","text":"Loaded"}]}""".toByteArray()
                // calls++ == 0 is true only for the first request. A length of -1 sends the 500
                // response with no body.
                if (calls++ == 0) {
                    exchange.sendResponseHeaders(500, -1)
                } else {
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.write(body)
                }
                exchange.close()
            }
            start()
        }
        try {
            openHomePage("http://127.0.0.1:${server.address.port}/page.json")
            val error = activity.findViewById<View>(R.id.error)!!
            waitFor { error.isVisible }
            // The error text has to include the HTTP status, and the progress indicator has to be
            // hidden once the error is shown.
            assertTrue(activity.findViewById<TextView>(R.id.error_text)!!.text.contains("HTTP 500"))
            assertTrue(!activity.findViewById<View>(R.id.progress)!!.isVisible)

            activity.findViewById<View>(R.id.retry)!!.performClick()
            waitFor { shown("Loaded") != null }
            assertTrue(!error.isVisible)
        } finally {
            // Running this in finally stops the server with no delay even when an assertion fails.
            server.stop(0)
        }
    }
}
