/*
 * Refreshes one card by id through the repository on the injected dispatcher, not the caller's
 * context; it returns nothing, and repository exceptions reach the caller.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository

internal class LoyaltyCardUseCase2(
    private val dispatcher: CoroutineDispatcher,
    private val loyaltyCardRepository: LoyaltyCardRepository
) {

    data class CardParams(val cardId: String)

    suspend fun execute(params: CardParams) {
        withContext(dispatcher) {
            loyaltyCardRepository.refreshCard(params.cardId)
        }
    }
}
