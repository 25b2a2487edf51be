/*
 * Groups the available loyalty cards with a selected card that may be null.
 */
package ru.melvilor.dmbonus.model.loyalty

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

data class BasketLoyaltyCardsModel(
    val selectedLoyaltyCard: LoyaltyCard?,
    val loyaltyCards: List<LoyaltyCard>
)
