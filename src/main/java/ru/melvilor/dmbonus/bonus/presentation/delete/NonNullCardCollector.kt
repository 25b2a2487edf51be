/*
 * Passes on the card from each Result2 that getDataOrNull resolves to a value. A result that gives
 * null is dropped, and nothing is emitted for it.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class NonNullCardCollector(
    private val collector: FlowCollector<LoyaltyCardModel>,
) : FlowCollector<Result2<LoyaltyCardModel>> {
    override suspend fun emit(value: Result2<LoyaltyCardModel>) {
        getDataOrNull(value)?.let {
            collector.emit(it)
        }
    }
}
