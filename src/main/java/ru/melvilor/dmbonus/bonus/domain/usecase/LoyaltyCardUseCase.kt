/*
 * Loads the loyalty card info once and emits it as a single success. The flow switches to the
 * repository's IO dispatcher only for fetchInfo, then emits the result back in the collector's
 * context, so emit never runs inside withContext. An exception from fetchInfo ends the flow with
 * no emission.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class LoyaltyCardUseCase(
    dispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val cardRepository: LoyaltyCardRepository
) : FlowUseCase<Unit, LoyaltyCardInfoModel>(dispatcher, exceptionHandler) {

    override fun createFlow(parameters: Unit): Flow<Result2.Success<LoyaltyCardInfoModel>> =
        flow {
            emit(
                Result2.Success(
                    withContext(cardRepository.ioDispatcher) {
                        cardRepository.fetchInfo()
                    }
                )
            )
        }
}
