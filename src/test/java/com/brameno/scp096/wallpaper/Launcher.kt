package com.brameno.scp096.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's part of README's start (not in the default test run): starts the content stand-in
 * and the manifest's launcher activity, follows what the app starts, then prints the visible
 * texts of the screen reached and writes target/screenshot.png. -Dlauncher.click=A,B taps, in
 * turn, the view showing text A (or the options item whose id is "menu:name"), then B.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    private val settleMs = 6_000L

    @Suppress("UNCHECKED_CAST")
    @Test
    fun start() {
        println("Content backend: ${TestBackend.start()}")
        // The host's media player plays any source it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val first = Class.forName(intent.component!!.className) as Class<Activity>
        var activity = TestBackend.run(Robolectric.buildActivity(first, intent).setup().get(), settleMs) { false }
        for (target in System.getProperty("launcher.click", "").split(",").filter { it.isNotBlank() }) {
            println("Tap: $target")
            if (target.startsWith("menu:")) {
                val id = context.resources.getIdentifier(target.removePrefix("menu:"), "id", context.packageName)
                shadowOf(activity).clickMenuItem(id)
            } else {
                var view: View? = find(activity.window.decorView, target)
                    ?: throw AssertionError("No view shows \"$target\"")
                while (view != null && !view.isClickable) view = view.parent as? View
                view?.performClick()
            }
            activity = TestBackend.run(activity, settleMs) { false }
        }
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${File("target/screenshot.png").absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
