/*
 * Pairs the loyalty cards on offer with the chosen one, which may be null.
 */
package ru.melvilor.dmbonus.domain.basket.model

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

data class BasketLoyaltyCardsModel(
    val selectedLoyaltyCard: LoyaltyCard?,
    val loyaltyCards: List<LoyaltyCard>
)
