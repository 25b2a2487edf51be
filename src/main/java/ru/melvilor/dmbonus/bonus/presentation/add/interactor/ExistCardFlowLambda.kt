/*
 * Sends the card code through the interactor's send use case, then emits Unit once execute
 * returns; in addCard it runs only after the existence guard passes.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase2

internal class ExistCardFlowLambda(
    private val interactor: LoyaltyCardInteractor,
    private val code: String
) {
    /**
     * Nothing is sent until the returned flow is collected, and an exception from execute reaches
     * the collector with no Unit emitted.
     */
    suspend operator fun invoke(exists: Boolean): Flow<Unit> = flow {
        val useCase = interactor.sendLoyaltyCardUseCase
        val params = LoyaltyCardUseCase2.CardParams(code)
        useCase.execute(params)
        emit(Unit)
    }
}
