/*
 * Routes each request state to the fragment's paged progress view, if there is one.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DeleteErrorStateSink(
    private val fragment: BonusCardDeleteFragment,
) : FlowCollector<RequestState?> {

    /**
     * pagedProgress is read again for each emission, and while it is null the states are dropped
     * without error.
     */
    override suspend fun emit(value: RequestState?) = fragment.pagedProgress?.bindState(value) ?: Unit
}
