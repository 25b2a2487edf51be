/*
 * Binds each emitted value to the status card view, casting it to BattlePassStatusCardItem.State;
 * null or any other type throws.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView

internal class StatusCardStateEmitter<T>(
    private val view: BattlePassStatusCardItemView
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        view.bindState(value as BattlePassStatusCardItem.State)
    }
}
