/*
 * Picks the basket's loyalty card from a fresh list, writes the choice into the shared
 * BasketUserInputStorage, and returns it with the full list. The order of preference is the
 * previously stored PAN, then the family card, then the main card.
 */
package ru.melvilor.dmbonus.domain.basket

import io.reactivex.rxjava3.functions.BiFunction
import ru.melvilor.dmbonus.domain.basket.model.BasketLoyaltyCardsModel
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.SavedBonusCard
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

class LoyaltyCardMerger(private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor) : BiFunction<SavedBonusCard, LoyaltiesResponse, BasketLoyaltyCardsModel> {
    override fun apply(savedBonusCard: SavedBonusCard, loyaltiesResponse: LoyaltiesResponse): BasketLoyaltyCardsModel {
        // find returns the first flagged card, so when several cards carry the same flag only the
        // earliest one in the list counts.
        val familyCard = loyaltiesResponse.loyaltyCards.find { it.flags?.contains("family") == true }
        val mainCard = loyaltiesResponse.loyaltyCards.find { it.flags?.contains("main") == true }
        with(basketLoyaltyCardInteractor.userInputRepository) {
            // Example: a stored PAN X that is missing from a list holding family card F and main
            // card M falls back to M, not F. That fallback is null when no card is flagged main.
            loyaltyCard = when {
                // если уже определена карта, оставляем ее
                loyaltyCard?.pan != null ->
                    loyaltiesResponse.loyaltyCards.find { it.pan == loyaltyCard?.pan } ?: mainCard
                // если карта еще не была определена или сброшена, и при этом отображается семейная карта, подставляем ее
                loyaltyCard?.pan == null && familyCard != null -> familyCard
                loyaltyCard?.pan == null && familyCard == null -> mainCard
                else -> null
            }
            return BasketLoyaltyCardsModel(
                selectedLoyaltyCard = loyaltyCard,
                loyaltyCards = loyaltiesResponse.loyaltyCards
            )
        }
    }
}
