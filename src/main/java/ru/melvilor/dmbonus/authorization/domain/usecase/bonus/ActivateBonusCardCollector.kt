/*
 * Writes a bonus card number through setAccessToken on the use case's dispatcher, then emits one
 * Unit into the given flow.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ActivateBonusCardCollector(
    private val useCase: ActivateBonusCardUseCase,
    private val request: ActivateBonusCardUseCase.ActivateBonusCardParams
) {
    suspend operator fun invoke(flow: FlowCollector<Unit>) {
        withContext(useCase.dispatcher) {
            useCase.authStateRepository.setAccessToken(request.number)
            Unit
        }
        // This runs back in the caller's context, and only after the storage write has returned.
        flow.emit(Unit)
    }
}
