/*
 * Collects button states from the flow into a new RaffleButtonStateEmitter bound to the fragment,
 * suspending until the flow ends or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RaffleButtonCollectBlock(
    private val stateFlow: Flow<ButtonItem.State?>,
    private val fragment: RaffleFragment,
) {
    suspend fun collect() {
        stateFlow.collect(
            RaffleButtonStateEmitter(
                fragment = fragment,
            )
        )
    }
}
