/*
 * Feeds each RequestState from the flow to a CabinetSettingsProgressEmitter bound to the fragment.
 * It suspends until the flow completes or is cancelled.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CabinetSettingsProgressCollector(
    private val flow: Flow<RequestState>,
    private val fragment: CabinetSettingsFragment
) {
    suspend fun collect() {
        flow.collect(CabinetSettingsProgressEmitter(fragment))
    }
}
