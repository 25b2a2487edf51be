/*
 * Loads loyalty cards from the repository for an optional set of sections. When the QR section is
 * asked for and no card has a code, it throws, and the exception type shows whether the result
 * came from the cache or the network, read from the result's isCache flag.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import java.util.EnumSet
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel

internal class GetLoyaltyCardListUseCase(
    private val loyaltyCardRepository: LoyaltyCardRepository
) {
    data class Params(val cards: EnumSet<CardSection>?) {
        companion object {
            val EMPTY = Params(cards = null)
        }
    }

    suspend fun execute(params: Params = Params.EMPTY): LoyaltyCardListModel {
        val result = loyaltyCardRepository.loadLoyaltyCards(params.cards)

        // A QR request fails when none of the loaded cards carries a code
        if (params.cards.orEmpty().contains(CardSection.QR)) {
            val cards = result.dataModel
            // all is true for an empty list, so zero loaded cards also throws, just as two cards
            // whose codes are null and empty do.
            val hasEmptyCode = cards.all { it.code.isNullOrEmpty() }
            if (result.isCache && hasEmptyCode) throw LoyaltyErrorException.EmptyCodeCacheException
            if (!result.isCache && hasEmptyCode) throw LoyaltyErrorException.EmptyCodeNetworkException
        }

        return result
    }
}
