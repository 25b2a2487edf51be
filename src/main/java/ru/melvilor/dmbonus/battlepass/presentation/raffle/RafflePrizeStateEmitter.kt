/*
 * Shows or hides the binding's widget card according to each emitted prize state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem

class RafflePrizeStateEmitter(
    private val binding: BattlePassMainBinding,
) : FlowCollector<BattlePassWidgetCardItem.State?> {
    override suspend fun emit(value: BattlePassWidgetCardItem.State?) {
        binding.widgetCard.apply {
            // A non-null state is bound before the card becomes visible; null sets GONE, freeing
            // its layout space while leaving the last bound content in place.
            if (value != null) {
                bindState(value)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
