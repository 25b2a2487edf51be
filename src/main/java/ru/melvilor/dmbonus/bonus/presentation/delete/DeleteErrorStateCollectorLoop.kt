/*
 * Collects the request-state flow once and passes each value, including null, to a
 * DeleteErrorStateSink bound to the fragment.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

class DeleteErrorStateCollectorLoop(
    private val flow: Flow<RequestState?>,
    private val fragment: BonusCardDeleteFragment,
) {

    suspend fun collect() = flow.collect(
        DeleteErrorStateSink(fragment)
    )
}
