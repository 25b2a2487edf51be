/*
 * Wraps the loyalty sync in a FlowUseCase, handing the dispatcher and error reporter to the base
 * class and emitting the synced bonus model as one Success.
 */
package ru.melvilor.dmbonus.basket.domain.bonus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.CartWriteAllBonusModel
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class LoyaltyBonusUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    val loyaltyRepository: LoyaltyRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<Unit, CartWriteAllBonusModel?>(
    coroutineDispatcher,
    generalExceptionHandlerDelegate
) {
    override fun createFlow(parameters: Unit): Flow<Result2<CartWriteAllBonusModel?>> {
        // The flow is cold, so syncLoyalty runs only when collected and again on each new
        // collection.
        return flow {
            // If syncLoyalty throws, the flow fails without emitting.
            emit(Result2.Success(loyaltyRepository.syncLoyalty() as CartWriteAllBonusModel?))
        }
    }
}
