/*
 * Error handler for a flow of sync models, shaped like the action Flow.catch takes: it passes the
 * throwable to the optional block, then asks the view model to refresh its delegates.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel

internal class ErrorHandlerLambda(
    private val block: ((Throwable) -> Unit)?,
    private val vm: RaffleViewModel
) : suspend (FlowCollector<BattlePassDataSyncModel>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<BattlePassDataSyncModel>,
        error: Throwable
    ) {
        block?.invoke(error)
        vm.refreshDelegates()
    }
}
