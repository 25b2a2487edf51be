/*
 * Cold Boolean flow: every collect re-collects the source card-list flow and, through
 * CardPresenceCollector, emits one presence flag per list, matched against code.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel

class CardPresenceFlow(
    private val source: Flow<LoyaltyCardListModel>,
    private val code: String
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            CardPresenceCollector<LoyaltyCardListModel>(collector, code)
        )
    }
}
