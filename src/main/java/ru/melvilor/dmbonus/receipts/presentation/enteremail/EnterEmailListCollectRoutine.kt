/*
 * Collects the nullable item-list flow into a fresh EnterEmailListEmitter, suspending until the
 * flow completes or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

/** Собирает поток списка в EnterEmailListEmitter. */
internal class EnterEmailListCollectRoutine(
    private val flow: Flow<List<RecyclerItem>?>,
    private val fragment: EnterEmailBottomSheetFragment,
) {
    suspend fun collect() {
        flow.collect(EnterEmailListEmitter(fragment))
    }
}
