/*
 * Ties a flow's collection to a lifecycle. An observer added in init launches collection in the
 * owner's lifecycleScope on each start and cancels it on each stop, so every restart begins a new
 * collect.
 */
package com.brameno.scp096.wallpaper.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Collects [flow] while [lifecycleOwner] is started and stops collecting when it stops. */
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            when (event) {
                // Each start replaces job with a new collection; for a cold flow, that means it
                // runs again from the beginning.
                Lifecycle.Event.ON_START -> job = owner.lifecycleScope.launch { flow.collect { collector(it) } }
                Lifecycle.Event.ON_STOP -> {
                    job?.cancel()
                    job = null
                }
                else -> {}
            }
        })
    }
}

/**
 * Collects with an empty collector, so only the flow's own side effects matter.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) = FlowObserver(lifecycleOwner, this) {}
