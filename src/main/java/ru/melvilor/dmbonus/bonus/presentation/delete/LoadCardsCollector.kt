/*
 * Runs the view model's getLoyaltyCardListUseCase with the given params and emits the single
 * Result2 it returns into the supplied collector, suspending until the use case finishes.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class LoadCardsCollector(
    private val viewModel: BonusCardDeleteViewModel,
    private val useCase: GetLoyaltyCardListUseCase.Params,
) {
    suspend fun collect(
        collector: FlowCollector<Result2<*>>,
    ) {
        collector.emit(viewModel.getLoyaltyCardListUseCase.execute(useCase))
    }
}
