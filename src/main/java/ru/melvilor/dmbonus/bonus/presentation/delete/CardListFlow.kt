package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.k1
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

/**
 * Each value from the source becomes one emission holding its card list.
 */
class CardListFlow(
    private val source: k1,
) : Flow<List<LoyaltyCardModel>> {
    override suspend fun collect(collector: FlowCollector<List<LoyaltyCardModel>>) {
        source.collect(CardListCollector(collector))
    }
}
