/*
 * Holds one checkout's state as a data class, with the line items, payment and delivery data,
 * prices, discounts and flags in a single object. Every constructor parameter has a default, so
 * CheckoutModel() yields an empty model, and the companion keeps one such instance. Nested types
 * describe each product line, its analytics values, any precalculated discount amounts and the
 * offers. The only derived value is the total item quantity, which is recomputed from items on
 * each read.
 */
package ru.melvilor.dmbonus.model.checkout

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculations
import ru.melvilor.dmbonus.model.basket.AppliedVouchers
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.model.basket.BasketPaymentModel
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.GroupDelivery
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.model.basket.InternalId
import ru.melvilor.dmbonus.model.basket.Weight
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.cart.UnavailableReason

/**
 * bonusCard is the only var property, so it can be reassigned after construction, and because it
 * is a constructor property it also takes part in equals and hashCode.
 */
data class CheckoutModel(
    val bonus: Double? = null,
    var bonusCard: BonusCard? = null,
    val bankCalculations: BankCalculations? = null,
    val basketPaymentModels: Map<InternalId, BasketPaymentModel> = mapOf(),
    val items: List<Product> = listOf(),
    val groupDelivery: List<GroupDelivery>? = null,
    val giftCards: List<BasketGiftCardModel>? = null,
    val offers: List<CheckoutOffers>? = null,
    val deliveryThreshold: DeliveryThreshold? = null,
    val instorePrepaymentThreshold: Price? = null,
    val errors: List<BasketError>? = null,
    val total: BigDecimal? = null,
    val prices: Prices? = null,
    val weight: Weight? = null,
    val hint: GroupSmartHint? = null,
    val courierMinThreshold: Price? = null,
    val minThresholdReached: Boolean = true,
    val bonusCardIsApply: Boolean = false,
    val isOrderPaid: Boolean = false,
    val isMiddleNameRequired: Boolean = true,
    val isShopClose: Boolean? = null,
    val bonusStrategyEnabled: Boolean = false,
    val isBuyNow: Boolean = false,
    val type: Type = Type.NORMAL,
    val unavailableReason: UnavailableReason? = null,
    val appliedVouchers: List<AppliedVouchers> = listOf(),
    val discounts: PrecalculatedDiscounts? = null,
    val isInstorePlus: Boolean? = null
) {

    /**
     * Defaults to NORMAL. The nullable isInstorePlus flag is a separate property, and nothing in
     * this class keeps it in line with type.
     */
    enum class Type {
        NORMAL, INSTORE_PLUS
    }

    /**
     * Quantity, requestedQuantity and disabledQuantity are three independent counts, and no
     * relation between them is checked here.
     */
    data class Product(
        val id: String,
        val code: String?,
        val parentId: String?,
        val title: String,
        val quantity: Int,
        val requestedQuantity: Int,
        val disabledQuantity: Int,
        val postponed: Boolean?,
        val imageUrl: String?,
        val hasUnavailableItems: Boolean,
        val price: BigDecimal,
        val oldPrice: BigDecimal,
        val totalPrice: BigDecimal,
        val oldTotalPrice: BigDecimal,
        val hasDiscount: Boolean,
        val analytics: Analytics
    ) {
        data class Analytics(
            val rating: Float,
            val reviewCount: Int,
            val goodsCurrency: String,
            val goodsPriceWithDiscount: BigDecimal,
            val discountTotal: BigDecimal,
            val goodLabels: String,
            val goodPromoActions: String,
            val isPersonalPriceApplied: Boolean,
            val goodsBrandId: String,
            val categoriesIds: List<String>
        )
    }

    /**
     * Sums quantity, not requestedQuantity, over items on every access. For example, items with
     * quantities 2 and 3 give 5, and an empty list gives 0.
     */
    val productsQuantity: Int
        get() {
            var quantity = 0
            items.forEach {
                quantity += it.quantity
            }
            return quantity
        }

    /**
     * Each amount is nullable and defaults to null, so callers must treat a null amount separately
     * from a zero one.
     */
    data class PrecalculatedDiscounts(
        val voucherDiscount: BigDecimal? = null,
        val giftCardDiscount: BigDecimal? = null,
        val certificateDiscount: BigDecimal? = null,
        val bonusCardDiscount: BigDecimal? = null,
        val donationPrice: BigDecimal? = null,
    )

    /**
     * An offer is active unless told otherwise.
     */
    data class CheckoutOffers(val active: Boolean = true, val title: String? = null)

    companion object {
        /**
         * A single shared instance built entirely from defaults, and it equals any freshly built
         * CheckoutModel().
         */
        val EMPTY = CheckoutModel()
    }

}
