package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DeleteErrorStateCollectorLoop(
    private val flow: z0<RequestState?>,
    private val fragment: BonusCardDeleteFragment,
) {

    /**
     * Each call makes a new sink, so nothing carries over between restarts.
     */
    suspend fun collect() = flow.b(
        DeleteErrorStateSink(fragment)
    )
}
