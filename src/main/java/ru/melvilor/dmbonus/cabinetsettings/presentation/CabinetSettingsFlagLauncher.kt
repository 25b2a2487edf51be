/*
 * Ties collection of the Boolean flow to the owner's lifecycle. While the owner is at least
 * minState, a fresh CabinetSettingsFlagCollector runs; below it, collection is cancelled.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CabinetSettingsFlagLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun launch() {
        // Suspends until the lifecycle is destroyed. It restarts the block each time minState is
        // reached again, so a cold flow is collected anew. An INITIALIZED minState is rejected.
        lifecycleOwner.repeatOnLifecycle(minState) {
            CabinetSettingsFlagCollector(flow, fragment)
                .collect()
        }
    }
}
