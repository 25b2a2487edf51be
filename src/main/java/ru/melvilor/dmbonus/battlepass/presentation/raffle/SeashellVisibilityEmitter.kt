/*
 * Shows the secondary widget card with each non-null state and hides it on null.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem

internal class SeashellVisibilityEmitter<T>(
    private val binding: BattlePassMainBinding,
    host: RaffleFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(binding.secondaryWidgetCard) {
            // Values must be BattlePassWidgetCardItem.State or null; any other type throws
            // ClassCastException.
            val state = value as BattlePassWidgetCardItem.State?
            if (state != null) {
                bindState(state)
                visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden card takes no layout space.
                visibility = View.GONE
            }
        }
    }
}
