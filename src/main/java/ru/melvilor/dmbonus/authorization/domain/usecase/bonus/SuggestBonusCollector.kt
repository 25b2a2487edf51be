/*
 * Saves a list of bonus card suggestions through setBonusCardSuggests on the use case's
 * dispatcher, then emits one Unit into the given flow.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class SuggestBonusCollector(
    private val useCase: SuggestBonusUseCase,
    private val request: SuggestBonusUseCase.SuggestBonusResult
) {
    suspend operator fun invoke(flow: FlowCollector<Unit>) {
        withContext(useCase.dispatcher) {
            useCase.authStateRepository.setBonusCardSuggests(request.suggest)
            Unit
        }
        flow.emit(Unit)
    }
}
