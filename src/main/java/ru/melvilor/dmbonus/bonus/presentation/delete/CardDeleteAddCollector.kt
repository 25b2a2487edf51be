/*
 * Marks one card as being deleted by adding its id to the view model's deletingCardIds, then has
 * the view model redraw the list with that mark.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.domain.Result2

class CardDeleteAddCollector(
    private val viewModel: BonusCardDeleteViewModel,
    private val card: LoyaltyCardModel,
) {
    suspend fun invoke(
        collector: FlowCollector<Result2<*>>,
    ) {
        viewModel.deletingCardIds.add(card.cardId)
        viewModel.renderContent()
    }
}
