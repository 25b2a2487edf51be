/*
 * Feeds each flow value to the callback only while the owner is at least in the given state,
 * restarting collection whenever that state is reached again.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector<T>(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<T>,
    private val function: (T) -> Unit
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            flow.collect { function(it) }
        }
    }
}
