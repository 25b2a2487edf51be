/*
 * Stores each loaded sync model on the view model, then runs the optional callback and refreshes
 * the delegates. Both of those run after battlePassData already holds the model.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel

internal class ModelLoadLambda(
    private val vm: RaffleViewModel,
    private val block: (() -> Unit)?
) : suspend (BattlePassDataSyncModel) -> Unit {
    override suspend fun invoke(model: BattlePassDataSyncModel) {
        vm.battlePassData = model
        block?.invoke()
        vm.refreshDelegates()
    }
}
