package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.commons.Prices

/** The basket as the old basket's calls answer it: its prices, delivery thresholds, bonus card, and a refused promo code's error. */
data class BasketResponse(
    val prices: Prices?,
    val deliveryThreshold: DeliveryThreshold?,
    val bonusCard: BonusCard?,
    val promoError: PromoError?,
) {
    data class PromoError(val code: String?, val message: String?)
}
