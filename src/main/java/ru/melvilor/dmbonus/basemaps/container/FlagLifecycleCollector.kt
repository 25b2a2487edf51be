/*
 * Collects the flag flow only while the owner is at least in the given lifecycle state, starting a
 * new FlagFlowCollector each time it re-enters.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class FlagLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: SelectDeliveryFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) { FlagFlowCollector(flow, fragment).collect() }
    }
}
