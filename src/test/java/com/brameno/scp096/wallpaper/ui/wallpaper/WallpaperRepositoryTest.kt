/*
 * Calls getWallpaperList on the 5-image list.json from TestBackend with varied feed-ad settings
 * and compares layout strings, so a whole placement is checked at once.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import com.brameno.scp096.wallpaper.TestBackend
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Feed-ad placement in the served list of 5 images: "I" an image, "A" an ad slot. */
@RunWith(RobolectricTestRunner::class)
class WallpaperRepositoryTest {
    private val repository = WallpaperRepository(ConfigRepository(RuntimeEnvironment.getApplication()))

    private fun list(name: String, enable: Boolean, position: Int, limit: Int, top: Boolean) = runBlocking {
        repository.getWallpaperList("${TestBackend.start()}wallpaper/$name", enable, position, limit, top)
    }

    /**
     * getOrThrow turns a failed load into a test failure.
     */
    private fun layout(enable: Boolean, position: Int, limit: Int, top: Boolean) =
        list("list.json", enable, position, limit, top).getOrThrow()
            .joinToString("") { if (it is WallpaperRepository.AdItem) "A" else "I" }

    @Test
    fun disabledFeedAdsPlaceNone() = assertEquals("IIIII", layout(false, 2, 0, true))

    /**
     * Limit 0 means no cap: ads follow images 2 and 4, and nothing trails image 5.
     */
    @Test
    fun adFollowsEveryPositionthImageWithoutLimit() = assertEquals("IIAIIAI", layout(true, 2, 0, false))

    /**
     * The leading ad counts as one of the 2, so after the ad behind image 2 the limit is reached.
     */
    @Test
    fun topAdCountsTowardsLimit() = assertEquals("AIIAIII", layout(true, 2, 2, true))

    @Test
    fun missingListFails() = assertTrue(list("none.json", true, 2, 0, false).isFailure)
}
