/*
 * A flow that turns each LoyaltyCardListModel from its source into a list of cards by collecting
 * the source through CardListCollector.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

class CardListFlow(
    private val source: Flow<*>,
) : Flow<List<LoyaltyCardModel>> {
    override suspend fun collect(collector: FlowCollector<List<LoyaltyCardModel>>) {
        source.collect(CardListCollector(collector))
    }
}
