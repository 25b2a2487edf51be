/*
 * Forwards every Boolean from the flow to a new CabinetSettingsFlagEmitter for the fragment,
 * suspending until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.Flow

internal class CabinetSettingsFlagCollector(
    private val flow: Flow<Boolean>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun collect() {
        flow.collect(CabinetSettingsFlagEmitter(fragment))
    }
}
