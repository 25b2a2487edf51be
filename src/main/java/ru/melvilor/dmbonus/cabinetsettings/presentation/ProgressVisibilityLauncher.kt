/*
 * Sends each RequestState to ProgressVisibilityCollector only while the owner's lifecycle is at
 * least lifecycleState.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressVisibilityLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun invoke() {
        // Leaving the state cancels collection and re-entering starts it again; the call suspends
        // until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(ProgressVisibilityCollector(fragment))
        }
    }
}
