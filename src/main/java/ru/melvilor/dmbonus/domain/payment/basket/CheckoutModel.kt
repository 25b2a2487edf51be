/*
 * Holds a checkout's state as immutable values: a top-level data class whose properties all have
 * defaults, plus nested data classes and an enum for prices, discounts, offers, the point of
 * service and each basket product. No methods beyond those Kotlin generates for data classes are
 * declared, so changes go through copy, and equality compares every property by value, including
 * list and map contents.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.model.basket.AppliedVouchers
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.model.basket.Weight
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.cart.UnavailableReason

/**
 * Every parameter has a default, so CheckoutModel() builds a complete instance. Most defaults are
 * null or empty collections, but minThresholdReached and isMiddleNameRequired default to true, so
 * a default-built model reports the threshold as reached and the middle name as required.
 */
data class CheckoutModel(

    val bonus: Double? = null,
    val bonusCard: BonusCard? = null,
    val basketPaymentModels: Map<InternalId, BasketPaymentModel> = mapOf(),
    val items: List<Product> = listOf(),
    val groupDelivery: List<GroupDeliveryModel>? = null,
    val giftCards: List<BasketGiftCardModel>? = null,
    val offers: List<CheckoutOffers>? = null,
    val deliveryThreshold: DeliveryThreshold? = null,
    val instorePrepaymentThreshold: BigDecimal? = null,
    val errors: List<BasketError>? = null,
    val total: BigDecimal? = null,
    val prices: Prices? = null,
    val weight: Weight? = null,
    val hint: GroupSmartHint? = null,
    val minThresholdReached: Boolean = true,
    val bonusCardIsApply: Boolean = false,
    val isOrderPaid: Boolean = false,
    val isMiddleNameRequired: Boolean = true,
    val isShopClose: Boolean? = null,
    val bonusStrategyEnabled: Boolean = false,
    val isBuyNow: Boolean = false,
    val type: CheckoutType = CheckoutType.NORMAL,
    val unavailableReason: UnavailableReason? = null,
    val appliedVouchers: List<AppliedVouchers> = listOf(),
    val discounts: PrecalculatedDiscounts? = null,
    val isInstorePlus: Boolean? = null,
    val deliveryRegionTimezoneOffset: Int? = null,
    val addGiftCardsLimit: Long? = null,
    val superExpressAssemblyHours: Int? = null,
    val pointOfService: PointOfService? = null,
    val isPreview: Boolean = false
) {

    companion object {
        /**
         * Built once from the defaults; because equality is structural, any model created with
         * default values compares equal to EMPTY, so checking against it is a value test rather
         * than an identity test.
         */
        val EMPTY = CheckoutModel()
    }

    /**
     * The constructor defaults to NORMAL; a when expression that covers these constants
     * exhaustively stops compiling once a constant is added.
     */
    enum class CheckoutType {
        NORMAL,
        INSTORE_PLUS
    }

    data class CheckoutOffers(
        val active: Boolean,
        val title: String
    )

    /**
     * Every amount is nullable, so a figure that is absent stays null and is not the same value as
     * zero.
     */
    data class Prices(
        val totalPrice: BigDecimal?,
        val discountTotal: BigDecimal?,
        val oldTotalPrice: BigDecimal?,
        val donationAmountTotal: BigDecimal?,
        val cumulativeDiscount: BigDecimal?,
        val voucherTotal: BigDecimal?,
        val promotionTotal: BigDecimal?,
        val serviceFee: BigDecimal?
    )

    data class PrecalculatedDiscounts(
        val giftCardDiscount: BigDecimal?,
        val certificateDiscount: BigDecimal?,
        val bonusCardDiscount: BigDecimal?,
        val donationPrice: BigDecimal?
    )

    data class PointOfService(
        val fixedAssemblyIntervalMinutes: Int?
    )

    /**
     * Unlike the top-level model, every field up to analytics has no default and must be supplied;
     * only the three trailing properties can be omitted, and reservedQuantity then starts at zero.
     */
    data class Product(
        val id: String,
        val productCode: String?,
        val skuId: String?,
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
        val analytics: Analytics,
        /** A gift of a promotion (false: an ordered product; the checkout lists count only these). */
        val isGift: Boolean = false,
        /** The product carries a warning (the store's map marker takes the note colour). */
        val hasWarning: Boolean = false,
        /** Pieces already reserved; the minimum-sum block previews only the rest. */
        val reservedQuantity: Int = 0,
    ) {

        /**
         * All fields are non-null and have no defaults, so each Product needs a complete Analytics
         * value.
         */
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

}
