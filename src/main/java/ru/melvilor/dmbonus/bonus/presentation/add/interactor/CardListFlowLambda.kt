/*
 * Fetches the user's loyalty card list once through the interactor's list use case with empty
 * params and emits it as the single value into the given collector, serving as the flow body in
 * addCard.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase

internal class CardListFlowLambda(private val interactor: LoyaltyCardInteractor) {
    suspend operator fun invoke(collector: FlowCollector<LoyaltyCardListModel>) {
        collector.emit(
            interactor.getLoyaltyCardListUseCase.execute(GetLoyaltyCardListUseCase.Params.EMPTY)
        )
    }
}
