/*
 * Closes the lottery named by the request's alias on the owner's dispatcher, then emits a single
 * Unit once that call has returned.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AliasFlowLambda(
    private val owner: AliasRaffleUseCase,
    private val request: AliasRaffleUseCase.Alias,
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        withContext(owner.dispatcher) {
            owner.repository.closeLottery(request.alias)
        }
        // This runs only after closeLottery returns, so if that call throws, nothing is emitted.
        collector.emit(Unit)
    }
}
