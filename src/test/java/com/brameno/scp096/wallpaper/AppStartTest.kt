/*
 * Checks that launching SplashActivity against the test content backend ends on MainActivity:
 * TestBackend.run follows each activity the app starts until one is a MainActivity or its default
 * 20-second timeout passes, and on failure the assertion message names the class reached.
 */
package com.brameno.scp096.wallpaper

import com.brameno.scp096.wallpaper.ui.main.MainActivity
import com.brameno.scp096.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromSplashAndReachesMainActivity() {
        TestBackend.start()
        val reached = TestBackend.run(Robolectric.buildActivity(SplashActivity::class.java).setup().get()) { it is MainActivity }
        assertTrue("reached ${reached.javaClass.simpleName}", reached is MainActivity)
    }
}
