/*
 * Runs one search index refresh per start command in the service's lifecycle scope, then stops
 * that start.
 */
package com.brameno.scp096.wallpaper.services

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brameno.scp096.wallpaper.repositories.SearchRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Refreshes the cached search index once per start, then stops. */
@AndroidEntryPoint
class SearchService : Hilt_SearchService() {
    @Inject
    lateinit var searchRepository: SearchRepository

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        lifecycleScope.launch {
            searchRepository.updateCache()
            // Reached even when the refresh fails, because updateCache returns a Result. Passing
            // startId keeps the service running if a later start is pending.
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }
}
