/*
 * Runs collection of the request-state flow under repeatOnLifecycle. It starts a new
 * CabinetSettingsProgressCollector whenever the owner reaches minState and cancels it when the
 * state drops below.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CabinetSettingsProgressLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun launch() {
        // The call blocks the caller until the lifecycle is destroyed. A cold flow is re-collected
        // from its start on every restart.
        lifecycleOwner.repeatOnLifecycle(minState) {
            CabinetSettingsProgressCollector(flow, fragment)
                .collect()
        }
    }
}
