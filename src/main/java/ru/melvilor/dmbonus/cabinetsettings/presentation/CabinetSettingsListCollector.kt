/*
 * Passes each list the flow emits, null included, to a CabinetSettingsListEmitter for the
 * fragment. It suspends until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class CabinetSettingsListCollector(
    private val flow: Flow<List<RecyclerItem>?>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun collect() {
        flow.collect(CabinetSettingsListEmitter(fragment))
    }
}
