/*
 * Holds a snapshot of a basket for display. It is built either as the all-default EMPTY value or
 * by copying fields from a BasketStatus through from. During that copy, null errors and offers are
 * replaced by empty values, while other nullable fields keep their nulls. Consumers must therefore
 * still null-check prices, totals and delivery data.
 */
package ru.melvilor.dmbonus.model.variant

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.FastCart
import ru.melvilor.dmbonus.model.basket.Offers
import ru.melvilor.dmbonus.model.basket.Weight
import ru.melvilor.dmbonus.model.bonus.BonusCard

/**
 * Every property has a default, so the no-argument constructor gives an empty basket with both
 * delivery flags set to false.
 */
data class BasketVariantModel(

    val items: List<Goods> = emptyList(),

    val errors: List<BasketError> = emptyList(),

    val offers: Offers = Offers.EMPTY,

    val prices: Prices? = null,

    val giftCards: List<BasketGiftCard>? = emptyList(),

    val bonusCard: BonusCard? = null,

    val bonus: Double? = null,

    val total: Price? = null,

    val fastCart: FastCart? = null,

    val deliveryThreshold: DeliveryThreshold? = null,

    val expressCourierDeliveryPrice: Price? = null,

    val expressDelivery: Boolean = false,

    val deliveryToday: Boolean = false,

    val delivery: Delivery? = null,

    val weight: Weight? = null


) {

    companion object {

        /**
         * Shared instance built from defaults: no items, no errors and Offers.EMPTY. Other
         * nullable fields are null, except giftCards, which is an empty list.
         */
        val EMPTY = BasketVariantModel()

        fun from(basketStatus: BasketStatus) =
            BasketVariantModel(
                items = basketStatus.items,
                errors = basketStatus.errors ?: emptyList(),
                offers = basketStatus.offers ?: Offers.EMPTY,
                prices = basketStatus.prices,
                giftCards = basketStatus.giftCards,
                bonusCard = basketStatus.bonusCard,
                bonus = basketStatus.bonus,
                total = basketStatus.total,
                fastCart = basketStatus.fastCart,
                deliveryThreshold = basketStatus.deliveryThreshold,
                expressCourierDeliveryPrice = basketStatus.expressCourierDeliveryPrice,
                expressDelivery = basketStatus.expressDelivery,
                deliveryToday = basketStatus.deliveryToday,
                weight = basketStatus.weight
            )

    }

}
