/*
 * A flow that collects its source through NonNullCardCollector, so only the cards that results
 * actually carry reach the downstream collector.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

class CardFlow(
    private val source: Flow<*>,
) : Flow<LoyaltyCardModel> {
    override suspend fun collect(collector: FlowCollector<LoyaltyCardModel>) {
        source.collect(NonNullCardCollector(collector))
    }
}
