/*
 * Builds the display state of a checkout total block from one of three sources: a basket status, a
 * full order, or a partially collected order. Each public builder fills the same
 * BasketTotalItem.State fields by passing raw amounts through private formatters, most of which
 * return null when an amount is absent or not positive. Labels and plurals come from the
 * Application's resources, so an instance needs an Application from the start. The basket path
 * reads delivery data from a DeliveryTypeVariant, while the order paths match the order's delivery
 * method code against DeliveryGlobalType.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import android.app.Application

import java.math.BigDecimal

import kotlin.math.floor

import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.availableItemsCount
import ru.melvilor.dmbonus.model.basket.unAvailableItemsCount
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderDelivery
import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens
import utils.format
import utils.formatNumber
import utils.formatPrice

class BasketTotalItemStateMapper constructor(private val app: Application) {

    /**
     * Returns text only when the flag is set and the discount is positive, and a null discount
     * counts as 0. For example, true with 150.0 gives "-" followed by the formatted 150, while
     * false with 150.0 gives null.
     */
    private fun formatBonusCardDiscount(applyBonusCard: Boolean, bonusCardDiscount: Double?): CharSequence? {
        if (applyBonusCard && (bonusCardDiscount ?: 0.0) > 0) {
            return "-%s".format(bonusCardDiscount.formatNumber())
        }
        return null
    }

    /**
     * Adds up appliedSum only for CERTIFICATE and CERTIFICATE_BIG cards. A null list, or a list
     * with no such cards, leaves the sum at 0 and yields null. For example, certificates of 500
     * and 250 next to a 100 gift card give "-" plus the formatted 750.
     */
    private fun formatCertificateDiscount(giftCards: List<BasketGiftCard>?): CharSequence? {
        var certificatesSum = 0.0
        giftCards?.forEach {
            if (it.type == GiftCardType.CERTIFICATE || it.type == GiftCardType.CERTIFICATE_BIG) {
                certificatesSum += it.appliedSum
            }
        }
        return if (certificatesSum > 0) {
            "-${certificatesSum.formatNumber()}"
        } else {
            null
        }
    }

    /**
     * A label appears only when the variant carries a price. A price of exactly zero still passes
     * the >= 0 check and gets a label.
     */
    private fun formatDelivery(deliveryTypeVariant: DeliveryTypeVariant?): CharSequence? {
        // A missing price is treated as negative, so no label is shown for it
        val priceValue = deliveryTypeVariant?.price?.price?.toDouble() ?: -0.1
        val deliveryText = if (priceValue >= 0) {
            deliveryTypeVariant?.deliveryGlobalType?.let { formatDeliveryLabel(it) }
        } else {
            null
        }
        return deliveryText
    }

    /**
     * PICKUP and INSTORE share the shop-delivery string. Any delivery type not listed here maps to
     * null, so no label is shown for it.
     */
    private fun formatDeliveryLabel(deliveryGlobalType: DeliveryGlobalType): CharSequence? =
            when (deliveryGlobalType) {
                DeliveryGlobalType.PICKUP -> app.getString(R.string.order_confirmation_shop_delivery)
                DeliveryGlobalType.INSTORE -> app.getString(R.string.order_confirmation_shop_delivery)
                DeliveryGlobalType.POS -> app.getString(R.string.order_confirmation_pos_delivery)
                DeliveryGlobalType.COURIER,
                DeliveryGlobalType.NEXTDAY,
                -> app.getString(R.string.order_confirmation_courier_delivery)
                DeliveryGlobalType.EXPRESS_COURIER,
                DeliveryGlobalType.EXPRESS,
                DeliveryGlobalType.SUPER_EXPRESS,
                -> app.getString(R.string.order_confirmation_express_delivery)
                else -> null
            }

    /**
     * A null price falls back to -0.1 and a negative price fails the check, so both yield null.
     * Reaching the inner branch means deliveryPrice is non-null.
     */
    private fun formatDeliveryPrice(deliveryPrice: BigDecimal?): CharSequence? {
        val priceValue = deliveryPrice?.toDouble() ?: -0.1
        return if (priceValue >= 0) {
            // Compared by value regardless of scale, so any zero, such as 0.00, gets the
            // store-price text.
            if (deliveryPrice?.compareTo(BigDecimal.ZERO) == 0) {
                app.applicationContext.getString(R.string.delivery_from_store_price)
            } else {
                deliveryPrice.formatPrice()
            }
        } else {
            null
        }
    }

    private fun formatDiscount(discount: BigDecimal?): CharSequence? = discount.priceWithCurrencyIfNotZero()

    /**
     * Unlike delivery, a zero donation is hidden as well: only a strictly positive amount is
     * formatted, and null counts as 0.
     */
    private fun formatDonationPrice(donationPrice: BigDecimal?): CharSequence? {
        val priceValue = donationPrice?.toDouble() ?: 0.0
        return if (priceValue > 0) {
            donationPrice?.formatPrice()
        } else {
            null
        }
    }

    /**
     * The plural form is chosen from the value rounded down, while the shown number is the
     * unrounded value. For example, 2.5 picks the plural form for 2 but prints 2.5 through
     * format().
     */
    private fun formatEarnedBonuses(bonuses: Double?): CharSequence? =
            if (bonuses != null && bonuses > 0)
                app.resources.getQuantityString(R.plurals.bonus, floor(bonuses).toInt(), bonuses.format())
            else null

    /**
     * Adds up GIFT_CARD, RETURN_CARD and their BIG types. Certificates are summed separately in
     * formatCertificateDiscount, so each of these card types feeds at most one of the two totals.
     */
    private fun formatGiftCardDiscount(giftCards: List<BasketGiftCard>?): CharSequence? {
        var giftCardsSum = 0.0
        giftCards?.forEach {
            if (it.type == GiftCardType.GIFT_CARD ||
                it.type == GiftCardType.RETURN_CARD ||
                it.type == GiftCardType.GIFT_CARD_BIG ||
                it.type == GiftCardType.RETURN_CARD_BIG) {
                giftCardsSum += it.appliedSum
            }
        }
        return if (giftCardsSum > 0) {
            "-${giftCardsSum.formatNumber()}"
        } else {
            null
        }
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the number printed in
     * it.
     */
    private fun formatGoodsCount(isAvailable: Boolean, basketStatus: BasketStatus): CharSequence {
        val countReal =
                if (isAvailable) basketStatus.availableItemsCount()
                else basketStatus.unAvailableItemsCount()
        return app.resources.getQuantityString(R.plurals.goods_nominative, countReal, countReal)
    }

    private fun formatVoucherDiscount(voucherDiscount: BigDecimal?): CharSequence? = voucherDiscount.priceWithCurrencyIfNotZero()

    /**
     * Shared by the promotion and voucher discounts. A positive receiver gives its formatted price
     * with a leading "-", while zero, negative or null gives null.
     */
    private fun BigDecimal?.priceWithCurrencyIfNotZero(): CharSequence? {
        val priceValue = this?.toDouble() ?: 0.0
        return if (priceValue > 0) {
            "-%s".format(formatPrice())
        } else {
            null
        }
    }

    /**
     * Both the gift card and the certificate totals read the same giftCards list, each keeping
     * only its own card types. With the default null deliveryTypeVariant, both the delivery label
     * and the delivery price come out null. The total and the old goods price are passed to
     * formatPrice even when null.
     */
    fun fromBasket(
            id: String,
            padding: BasketPadding = DesignTokens.defaultPadding,
            isAvailable: Boolean,
            applyBonusCard: Boolean,
            allowBonusesDisplay: Boolean,
            basketStatus: BasketStatus,
            deliveryTypeVariant: DeliveryTypeVariant? = null,
    ): BasketTotalItem.State {
        return BasketTotalItem.State(
                id = id,
                padding = padding,
                total = basketStatus
                        .total
                        ?.price
                        .formatPrice(),
                goodsCount = formatGoodsCount(isAvailable, basketStatus),
                goodsPrice = basketStatus
                        .prices
                        ?.oldTotalPrice
                        ?.price
                        .formatPrice(),
                deliveryLabel = formatDelivery(deliveryTypeVariant),
                deliveryPrice = formatDeliveryPrice(deliveryTypeVariant?.price?.price),
                donationPrice = formatDonationPrice(basketStatus.prices?.donationAmountTotal?.price),
                showDiscounts = allowBonusesDisplay,
                discountSum = formatDiscount(basketStatus.prices?.promotionTotal?.price),
                bonusCardSum = formatBonusCardDiscount(applyBonusCard, basketStatus.bonusCard?.checkoutBonus),
                giftCardSum = formatGiftCardDiscount(basketStatus.giftCards),
                certificateSum = formatCertificateDiscount(basketStatus.giftCards),
                bonusAccumulation = formatEarnedBonuses(basketStatus.bonus),
                promoCode = formatVoucherDiscount(basketStatus.prices?.voucherTotal?.price)
        )
    }

    /**
     * Builds the state from the order's full costs. The goods count is the sum of entry counts,
     * for example entries of 2 and 3 give 5, or 0 when there are no entries. allowBonusesDisplay
     * both enables discounts and gates the bonus card sum. Gift card and certificate sums are
     * always null on this path.
     */
    @Suppress("Detekt.LongMethod")
    fun fromOrder(
            id: String,
            padding: BasketPadding = DesignTokens.defaultPadding,
            order: Order,
            allowBonusesDisplay: Boolean
    ): BasketTotalItem.State {
        val costs = order.costs
        return BasketTotalItem.State(
                id = id,
                padding = padding,
                total = costs?.total?.value.formatPrice(),
                goodsCount = formatGoodsCount(order.entries?.sumBy { it.count } ?: 0),
                goodsPrice = order.availableGoodsPrice.formatPrice(),
                deliveryLabel = formatDelivery(costs?.delivery?.value, order.delivery),
                deliveryPrice = formatDeliveryPrice(costs?.delivery?.value),
                donationPrice = formatDonationPrice(costs?.donation?.value),
                showDiscounts = allowBonusesDisplay,
                discountSum = formatDiscount(costs?.discount?.promotions),
                bonusCardSum = formatBonusCardDiscount(allowBonusesDisplay, costs?.discount?.bonus?.toDouble()),
                giftCardSum = null,
                certificateSum = null,
                bonusAccumulation = formatEarnedBonuses(order.bonus),
                promoCode = formatVoucherDiscount(costs?.discount?.promocode)
        )
    }

    /**
     * Takes totals, delivery, donation, promotions and promo code from partialCosts, but reads the
     * bonus card discount from the full order costs. The goods count sums collectedCount over the
     * available entries, so only collected units are counted. Unlike the other builders, padding
     * has no default.
     */
    fun fromPartialOrder(
            id: String,
            padding: BasketPadding,
            order: Order,
            allowBonusesDisplay: Boolean
    ): BasketTotalItem.State {
        val partialCosts = order.partialCosts
        val goodsCountDisplay = order.availableEntries.sumBy { it.collectedCount }
        return BasketTotalItem.State(
                id = id,
                padding = padding,
                total = partialCosts?.total?.value.formatPrice(),
                goodsCount = formatGoodsCount(goodsCountDisplay),
                goodsPrice = order.availableGoodsPrice.formatPrice(),
                deliveryLabel = formatDelivery(partialCosts?.delivery?.value, order.delivery),
                deliveryPrice = formatDeliveryPrice(partialCosts?.delivery?.value),
                donationPrice = formatDonationPrice(partialCosts?.donation?.value),
                showDiscounts = allowBonusesDisplay,
                discountSum = formatDiscount(partialCosts?.discount?.promotions),
                bonusCardSum = formatBonusCardDiscount(allowBonusesDisplay, order.costs?.discount?.bonus?.toDouble()),
                giftCardSum = null,
                certificateSum = null,
                bonusAccumulation = formatEarnedBonuses(order.bonus),
                promoCode = formatVoucherDiscount(partialCosts?.discount?.promocode)
        )
    }

    /**
     * A null price gives null without looking at the method. Otherwise the first
     * DeliveryGlobalType whose orderCode equals the order's method is used. When orderDelivery is
     * null, the search compares against null, and when nothing matches, the result is null.
     */
    private fun formatDelivery(deliveryPrice: BigDecimal?, orderDelivery: OrderDelivery?): CharSequence? {
        return deliveryPrice?.let {
            DeliveryGlobalType.values().find { it.orderCode == orderDelivery?.method }
                    ?.let { formatDeliveryLabel(it) }
        }
    }

    /**
     * Used by the order paths, which work out the count themselves instead of reading it from a
     * basket status.
     */
    private fun formatGoodsCount(goodsCountReal: Int): CharSequence {
        return app.resources.getQuantityString(R.plurals.goods_nominative, goodsCountReal, goodsCountReal)
    }
}
