/*
 * Feeds the logout flag flow to LogoutDialogCollector only while the owner's lifecycle is at least
 * lifecycleState.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LogoutDialogLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<Boolean?>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun invoke() {
        // Collection is cancelled when the lifecycle drops below the state and restarts on return;
        // the call suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(LogoutDialogCollector(fragment))
        }
    }
}
