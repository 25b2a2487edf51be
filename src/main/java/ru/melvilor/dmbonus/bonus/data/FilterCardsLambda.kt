/*
 * Requests one loyalty card by number from the remote source, limited to the given card kinds,
 * with a token obtained on each call.
 */
package ru.melvilor.dmbonus.bonus.data

import java.util.EnumSet
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind

class FilterCardsLambda(
    private val repository: LoyaltyCardRepository,
    private val cardNumber: String,
    private val filter: EnumSet<CardKind>,
) {

    suspend operator fun invoke() = repository.remoteSource.getLoyaltyCard(
        repository.tokenRepository.getToken(false),
        cardNumber,
        filter
    )
}
