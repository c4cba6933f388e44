/*
 * Drives the wallpaper list inside MainActivity under Robolectric, from a list served by
 * TestBackend to a wallpaper set through the sheet tagged "SetWallpaperBottomSheet". Config JSON
 * written to the "config" preferences before the activity is built chooses the home page and its
 * ad settings. Native graphics mode gives real bitmaps, so the size of the cropped wallpaper can
 * be checked. WallpaperManagerShadow.last is read as the flags and image of the last wallpaper
 * set, and ShadowToast as the message shown.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.WallpaperManagerShadow
import com.brameno.scp096.wallpaper.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperFragmentTest {
    @Test
    fun tappedImageIsCroppedToScreenAndSetAsHomeWallpaper() {
        val base = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val extra = """{"useThumb":true,"feedAdEnable":true,"feedAdPosition":2}"""
        // A JSON fragment without braces, spliced in next to homePage in the config object below.
        val ads = """"adNetwork":"applovin","adInterstitialEnable":true,"adInterstitialUnitId":"i""""
        val home = """{"title":"Walls","type":"wallpaper","url":"${base}wallpaper/list.json","extra":$extra}"""
        app.getSharedPreferences("config", 0).edit().putString("config", """{$ads,"homePage":$home}""").commit()

        // 5 images with an ad slot after every second one
        val main = TestBackend.run(Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
            // 7 items: 5 images plus an ad slot after each second image, at positions 2 and 5.
            it.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 7
        }
        main.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap shows the interstitial, which the stand-in closes after 3 s; then the crop screen
        // opens, and its result the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the tap, before the looper clock moves, the interstitial dialog is up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Looks the sheet up by tag; an activity that is not a FragmentActivity gives null instead
        // of a crash.
        val sheet = { activity: Activity ->
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("SetWallpaperBottomSheet")
        }
        val reached = TestBackend.run(main) { sheet(it) != null }
        sheet(reached)!!.requireView().findViewById<View>(R.id.btn_home_screen)!!.performClick()

        // The 90x160 image is cut to the screen's shape (320x470 px here): 90x132.
        val (which, wallpaper) = WallpaperManagerShadow.last!!
        // The flags may hold more than FLAG_SYSTEM, so only that bit is compared.
        assertEquals(WallpaperManager.FLAG_SYSTEM, which and WallpaperManager.FLAG_SYSTEM)
        // 90 x 470 / 320 = 132.2, so the full width is kept and the height is cut to 132.
        assertEquals(90 to 132, wallpaper.width to wallpaper.height)
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreadableCropShowsTheFailureAndTheSheetOutlivesRotation() {
        val base = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val home = """{"title":"Walls","type":"wallpaper","url":"${base}wallpaper/list.json"}"""
        app.getSharedPreferences("config", 0).edit().putString("config", """{"homePage":$home}""").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment)!!
        // single() fails the test unless the host holds exactly one child fragment.
        val fragment = host.childFragmentManager.fragments.single() as WallpaperFragment
        fun failed() = "Failed to set wallpaper" == ShadowToast.getTextOfLatestToast()

        // A crop result with no data
        WallpaperFragment.onCropResult(fragment, ActivityResult(Activity.RESULT_OK, null))
        assertTrue(failed())

        // A crop output that is not there yet, chosen in the sheet after a rotation
        val output = File(app.cacheDir, "cropped.png")
        // The crop request intent carries the output Uri under the key UCrop.getOutput reads, so
        // it serves as result data without running a crop.
        val data = UCrop.of(Uri.EMPTY, Uri.fromFile(output)).getIntent(app)
        WallpaperFragment.onCropResult(fragment, ActivityResult(Activity.RESULT_OK, data))
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the first failure's toast, so failed() below can only match a new one.
        ShadowToast.reset()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("SetWallpaperBottomSheet")!!
        sheet.requireView().findViewById<View>(R.id.btn_lock_screen)!!.performClick()
        assertTrue(failed())

        // The file appears only after the result was delivered, and the same sheet now succeeds,
        // so the file is read when the button is clicked.
        output.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        sheet.requireView().findViewById<View>(R.id.btn_lock_screen)!!.performClick()
        assertEquals(WallpaperManager.FLAG_LOCK, WallpaperManagerShadow.last!!.first)
    }
}
