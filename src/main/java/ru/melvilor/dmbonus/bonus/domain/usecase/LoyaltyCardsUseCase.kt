/*
 * Fetches the loyalty rules list once and emits it as a single success. The repository call runs
 * on its IO dispatcher, and emission happens afterward in the collector's context. The list is
 * untyped (List<*>), so callers must cast its elements themselves.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

internal class LoyaltyCardsUseCase(
    dispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val cardRepository: LoyaltyCardRepository
) : FlowUseCase<Unit, List<*>>(dispatcher, exceptionHandler) {

    override fun createFlow(parameters: Unit): Flow<Result2.Success<List<*>>> =
        flow {
            emit(
                Result2.Success(
                    withContext(cardRepository.ioDispatcher) {
                        cardRepository.fetchRules()
                    }
                )
            )
        }
}
