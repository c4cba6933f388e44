package com.brameno.scp096.wallpaper.ui.wallpaper

import android.app.WallpaperManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperFragmentTest {
    @Test
    fun tappedImageIsCroppedToScreenAndSetAsHomeWallpaper() {
        val base = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val extra = """{"useThumb":true,"feedAdEnable":true,"feedAdPosition":2}"""
        app.getSharedPreferences("config", 0).edit().putString(
            "config",
            """{"homePage":{"title":"Walls","type":"wallpaper","url":"${base}wallpaper/list.json","extra":$extra}}"""
        ).commit()

        // 5 images with an ad slot after every second one
        val main = TestBackend.run(Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
            it.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 7
        }
        main.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // No interstitial is loaded, so the tap goes on to the crop screen, whose result opens the sheet.
        val sheet = { activity: android.app.Activity ->
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("SetWallpaperBottomSheet")
        }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100) }
        println("DBG started " + shadowOf(main).peekNextStartedActivityForResult()?.intent + " / " + shadowOf(app).peekNextStartedActivity() + " toast=" + ShadowToast.getTextOfLatestToast())
        val ci = shadowOf(app).peekNextStartedActivity()
        val crop = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, ci).setup().get()
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100) }
        println("DBG crop finishing=" + crop.isFinishing + " code=" + shadowOf(crop).resultCode + " " + shadowOf(crop).resultIntent)
        while (true) { val i = shadowOf(app).nextStartedService ?: break; println("DBG service " + i + " " + i.`package`) }
        val reached = TestBackend.run(main) { sheet(it) != null }
        println("DBG reached " + reached + " toast=" + ShadowToast.getTextOfLatestToast() + " " + shadowOf(reached).resultCode)
        sheet(reached)!!.requireView().findViewById<View>(R.id.btn_home_screen)!!.performClick()

        // The 90x160 image is cut to the screen's shape (320x470 px here): 90x132.
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(90 to 132, wallpaper.width to wallpaper.height)
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast())
    }
}
