/*
 * Holds one immutable snapshot of a basket: its goods, errors, offers, prices, bonus and gift-card
 * data, delivery options, weight and applied vouchers.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.bonus.BonusCard

/**
 * Every property has a default, so a caller can build a partial model by name and derive changed
 * versions with the generated copy().
 */
data class BasketListModel(
    val items: List<Goods> = emptyList(),
    val errors: List<BasketError> = emptyList(),
    val offers: Offers = Offers.EMPTY,
    val prices: Prices? = null,
    val giftCards: List<BasketGiftCardModel>? = emptyList(),
    val bonusCard: BonusCard? = null,
    val bonus: Double? = null,
    val total: Price? = null,
    val fastCart: FastCart? = null,
    val deliveryThreshold: DeliveryThreshold? = null,
    val expressCourierDeliveryPrice: Price? = null,
    val expressDelivery: Boolean = false,
    val deliveryToday: Boolean = false,
    val weight: Weight? = null,
    val bonusStrategyEnabled: Boolean = false,
    val appliedVouchers: List<AppliedVouchers> = emptyList(),
    val expressDeliveryAvailability: BasketExpressDeliveryAvailability? = null
) {

    companion object {
        /**
         * A shared all-default instance: lists are empty, flags are false and the other values are
         * null, except giftCards, which starts as an empty list even though its type allows null.
         */
        val EMPTY = BasketListModel()
    }
}
