/*
 * Delivers each toolbar state from the flow to a CabinetSettingsToolbarEmitter bound to the
 * fragment. It suspends until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal class CabinetSettingsToolbarCollector(
    private val flow: Flow<DmToolbar.ToolbarState>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun collect() {
        flow.collect(CabinetSettingsToolbarEmitter(fragment))
    }
}
