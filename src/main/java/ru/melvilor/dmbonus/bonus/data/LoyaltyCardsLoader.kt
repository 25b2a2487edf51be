/*
 * Returns loyalty cards from the local cache, or from the server when remote is true. The remote
 * path fetches with a token and the kind filter. It then replaces the whole cache with the result
 * and returns the server list unchanged.
 */
package ru.melvilor.dmbonus.bonus.data

import java.util.EnumSet
import ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardType

class LoyaltyCardsLoader (
    private val remote: Boolean,
    private val repository: LoyaltyCardRepository,
    private val filter: EnumSet<CardKind>
) {

    suspend operator fun invoke(): List<LoyaltyCardModel?>? {
        // The local path ignores the filter and makes no network call.
        return if (!remote) {
            repository.localSource.getLoyaltyCards()
        } else {
            val cards = repository.remoteSource.getLoyaltyCardList(
                repository.tokenRepository.getToken(false),
                filter
            )
            // Replace the cached cards with the ones just loaded from the server
            repository.localSource.loyaltyCardDao.clear()
            // A null server list still clears the cache and inserts nothing; a null card becomes
            // an entity with empty-string fields.
            repository.localSource.loyaltyCardDao.insertAll(cards?.map {
                LoyaltyCardEntity(
                    cardId = it?.cardId ?: "",
                    cardPan = it?.pan ?: "",
                    code = it?.code ?: "",
                    type = when (it?.type) {
                        // Only these three types map to strings; any other or null type is stored
                        // as null.
                        LoyaltyCardType.Personal -> "CARD_PERSONAL_TYPE"
                        LoyaltyCardType.Family -> "CARD_FAMILY_TYPE"
                        LoyaltyCardType.Full -> "CARD_FULL_TYPE"
                        else -> null
                    }
                )
            } ?: emptyList())
            cards
        }
    }
}
