/*
 * Fetches the operation history for a card number, and if that gives null, tries again with the
 * cftId of the signed-in user, read once from the user repository. All work runs on the injected
 * dispatcher, and a null from both attempts ends in a plain Exception.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import java.util.EnumSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.operation.LoyaltyOperationListModel as LoyaltyOperationList
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

internal class LoyaltyOperationsUseCase(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val loyaltyCardRepository: LoyaltyCardRepository,
    private val userRepository: UserSelfRepository,
) {

    /**
     * Loads the operation history by the card number; falls back to the user's cftId when nothing is found.
     */
    suspend fun execute(params: OperationParams): LoyaltyOperationList = withContext(coroutineDispatcher) {
        // The size grows by ten per page, so pageCount 3 asks for 30 entries; a null cardNumber is
        // passed on as it is.
        var re = loyaltyCardRepository.fetchHistory(params.cardNumber, params.types, params.pageCount * 10)
        if (re != null) return@withContext re
        // The cast expects UserSelf.Authorized, and any other state throws ClassCastException
        // here; toInt().toString() turns "0042" into "42" and throws NumberFormatException on
        // non-digits.
        re = (userRepository.observeUserSelf().await() as UserSelf.Authorized)
            .user
            .cftId
            ?.let { cftId ->
                loyaltyCardRepository.fetchHistory(cftId.toInt().toString(), params.types, params.pageCount * 10)
            }
        re
            ?: throw Exception("User not found or null cftId")
    }

    data class OperationParams(val pageCount: Int, val cardNumber: String?, val types: EnumSet<CardSection>)
}
