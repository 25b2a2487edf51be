package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.z0

class RaffleListCollectBlock(
    private val listFlow: z0<List<*>>,
    private val fragment: RaffleFragment,
) {
    suspend fun collect() {
        // Suspends until listFlow completes or this coroutine is cancelled.
        listFlow.collect(
            RaffleListEmitter(
                fragment = fragment,
            )
        )
    }
}
