/*
 * Collects the list flow into a RaffleListEmitter tied to the fragment, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.Flow


class RaffleListCollectBlock(
    private val listFlow: Flow<List<*>>,
    private val fragment: RaffleFragment,
) {
    suspend fun collect() {
        listFlow.collect(
            RaffleListEmitter(
                fragment = fragment,
            )
        )
    }
}
