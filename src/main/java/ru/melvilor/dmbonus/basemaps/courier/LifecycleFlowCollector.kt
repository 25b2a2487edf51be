/*
 * Feeds each flow value to onCollect only while the owner is at least minState, restarting
 * collection on each re-entry; collect() suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleFlowCollector<T>(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<T>,
    private val onCollect: (T) -> Unit,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            flow.collect { onCollect(it) }
        }
    }
}
