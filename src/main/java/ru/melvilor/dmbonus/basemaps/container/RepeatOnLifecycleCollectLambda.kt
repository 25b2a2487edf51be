/*
 * Runs the given collector on the flow each time the owner's lifecycle reaches the state,
 * cancelling it below that state and returning once the owner is destroyed.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> repeatOnLifecycleCollect(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<T>,
        collector: FlowCollector<T>,
    ) {
        owner.repeatOnLifecycle(state) {
            flow.collect(collector)
        }
    }
