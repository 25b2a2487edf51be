/*
 * Shows each RequestState in the fragment's paged progress view, such as Idle or Progress.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CabinetSettingsProgressEmitter(private val fragment: CabinetSettingsFragment): FlowCollector<RequestState> {

    override suspend fun emit(value: RequestState) {
        // When the progress view is null, the state is discarded, not replayed later.
        fragment.pagedProgress?.bindState(value)
    }
}
