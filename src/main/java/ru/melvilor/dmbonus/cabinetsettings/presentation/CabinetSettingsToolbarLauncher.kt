/*
 * Keeps toolbar-state collection alive only while the owner is at least minState. It creates a new
 * CabinetSettingsToolbarCollector on each entry to that state and cancels it on exit.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class CabinetSettingsToolbarLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun launch() {
        // Suspends until the lifecycle is destroyed, restarting collection on every return to
        // minState. An INITIALIZED minState throws.
        lifecycleOwner.repeatOnLifecycle(minState) {
            CabinetSettingsToolbarCollector(flow, fragment)
                .collect()
        }
    }
}
