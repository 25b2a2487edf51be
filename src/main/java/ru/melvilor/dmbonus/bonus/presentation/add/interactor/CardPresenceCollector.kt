/*
 * Turns each emitted card list into a Boolean, true when any card's pan equals code, so an empty
 * list emits false.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel

class CardPresenceCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val code: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(
            (value as LoyaltyCardListModel).dataModel.any { it.pan == code }
        )
    }
}
