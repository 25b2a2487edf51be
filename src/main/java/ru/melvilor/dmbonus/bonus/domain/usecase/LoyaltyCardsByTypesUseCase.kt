/*
 * Finds the current user's loyalty card within the requested sections. The flow awaits the
 * user-self source once and requires an Authorized user, since any other state fails the cast. It
 * reads that user's cftId and passes it, with the section set, to filterCards on the repository's
 * IO dispatcher, then emits the single matching card.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import java.util.EnumSet

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

internal class LoyaltyCardsByTypesUseCase(
    dispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val cardRepository: LoyaltyCardRepository,
    private val userRepository: UserSelfRepository
) : FlowUseCase<LoyaltyCardsByTypesUseCase.CardTypesParams, LoyaltyCardModel>(dispatcher, exceptionHandler) {

    class CardTypesParams(val types: EnumSet<CardSection>)


    override fun createFlow(parameters: CardTypesParams): Flow<Result2.Success<LoyaltyCardModel>> =
        flow {
            (userRepository.observeUserSelf().await() as UserSelf.Authorized).let {
                val cftId = it.user.cftId
                // A null cftId and a null card from filterCards both fail the flow with the same
                // exception message, so callers cannot tell the two cases apart by message.
                if (cftId != null) {
                    withContext(cardRepository.ioDispatcher) {
                        // cftId is converted to an Int and back to text before the lookup, so it
                        // has to be representable as an Int.
                        cardRepository.filterCards(cftId.toInt().toString(), parameters.types)
                    }?.let { card ->
                        emit(Result2.Success(card))
                    } ?: throw Exception("User not found or null cftId")
                } else {
                    throw Exception("User not found or null cftId")
                }
            }
        }
}
