/*
 * Unwraps each LoyaltyCardListModel into its cards list and passes that list to the wrapped
 * collector, suspending until the collector has handled it.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

class CardListCollector(
    private val collector: FlowCollector<List<LoyaltyCardModel>>,
) : FlowCollector<LoyaltyCardListModel> {
    override suspend fun emit(
        value: LoyaltyCardListModel,
    ) {
        collector.emit(value.cards)
    }
}
