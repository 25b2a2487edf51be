/*
 * Picks the card to treat as main from a loyalties response: the last family-flagged card if there
 * is one, otherwise the first main-flagged card, and throws when neither exists.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

object MainCardFinder : Function<LoyaltiesResponse, LoyaltyCard> {

    @Throws(Exception::class)
    override fun apply(x: LoyaltiesResponse): LoyaltyCard {
        var familyCard: LoyaltyCard? = null
        var masterCard: LoyaltyCard? = null
        for (card in x.loyaltyCards) {
            if (card.flags?.contains("family") == true) {
                familyCard = card
            }
            // Once a family card is seen, no main card is recorded, so [family B, main A] yields
            // B.
            if (familyCard == null && masterCard == null && card.flags?.contains("main") == true) {
                masterCard = card
            }
        }
        masterCard = familyCard ?: masterCard
        return masterCard ?: throw Exception("Main card not found!")
    }
}
