/*
 * Forwards a card number, a card-kind filter, the fixed value 10 and an offset to the remote
 * operation-list call, returning its result.
 */
package ru.melvilor.dmbonus.bonus.data

import java.util.EnumSet
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind

class FetchHistoryLambda(
    private val repository: LoyaltyCardRepository,
    private val cardNumber: String,
    private val filter: EnumSet<CardKind>,
    private val offset: Int,
) {

    suspend operator fun invoke() = repository.remoteSource.getOperationList(
        cardNumber,
        filter,
        10,
        offset
    )
}
