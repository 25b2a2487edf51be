package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class FetchBonusCollector(private val useCase: FetchBonusUseCase) {
    /**
     * Emits exactly one list per call; if loading throws, nothing is emitted.
     */
    suspend operator fun invoke(flow: FlowCollector<List<String>>) {
        // Load on the use case's dispatcher, emit in the collector's context
        flow.emit(
            withContext(useCase.dispatcher) {
                useCase.authStateRepository.getBonusCardSuggests()
            }
        )
    }
}
