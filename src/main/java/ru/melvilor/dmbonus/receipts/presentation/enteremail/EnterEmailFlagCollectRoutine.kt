/*
 * Collects the Boolean flow into a new EnterEmailFlagEmitter, suspending until the flow completes
 * or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import kotlinx.coroutines.flow.Flow

/** Собирает поток флага в EnterEmailFlagEmitter. */
internal class EnterEmailFlagCollectRoutine(
    private val flow: Flow<Boolean>,
    private val fragment: EnterEmailBottomSheetFragment,
) {
    suspend fun collect() {
        flow.collect(EnterEmailFlagEmitter(fragment))
    }
}
