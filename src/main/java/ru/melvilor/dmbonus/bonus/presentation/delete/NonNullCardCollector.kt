package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.domain.DomainResult
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class NonNullCardCollector(
    private val collector: FlowCollector<LoyaltyCardModel>,
) : FlowCollector<DomainResult<LoyaltyCardModel>> {
    /**
     * A result for which getDataOrNull gives null is dropped silently, so downstream never
     * receives null.
     */
    override suspend fun emit(value: DomainResult<LoyaltyCardModel>) {
        getDataOrNull(value)?.let {
            collector.emit(it)
        }
    }
}
