/*
 * Deletes the loyalty card with the given id as a one-shot flow use case. The delete runs on the
 * repository's IO dispatcher, and only after it returns is a single Unit success emitted. An
 * exception from the delete ends the flow without any emission.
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

internal class LoyaltyCardByIdCardUseCase(
    dispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val cardRepository: LoyaltyCardRepository
) : FlowUseCase<LoyaltyCardByIdCardUseCase.IdCardParams, Unit>(dispatcher, exceptionHandler) {

    class IdCardParams(val idCard: String)


    override fun createFlow(parameters: IdCardParams): Flow<Result2.Success<Unit>> =
        flow {
            withContext(cardRepository.ioDispatcher) {
                cardRepository.deleteCard(parameters.idCard)
            }
            /**
             * This is emitted outside withContext because Flow forbids emitting from a coroutine
             * context other than the collector's.
             */
            emit(Result2.Success(Unit))
        }
}
