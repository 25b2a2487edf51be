/*
 * Collects the recycler-item list flow only while the owner is at least minState. Each time that
 * state is re-entered it builds a new CabinetSettingsListCollector, and it cancels collection when
 * the lifecycle falls below minState.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class CabinetSettingsListLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>?>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun launch() {
        // Returns only after the lifecycle is destroyed, so it must run in its own coroutine.
        lifecycleOwner.repeatOnLifecycle(minState) {
            CabinetSettingsListCollector(flow, fragment)
                .collect()
        }
    }
}
