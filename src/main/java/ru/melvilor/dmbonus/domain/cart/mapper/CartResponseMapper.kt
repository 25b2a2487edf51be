/*
 * Turns a cart response into a flat list of checkout products, and its companion helpers convert
 * other cart models into basket and legacy models. mapResponse picks one delivery from the
 * response and collects the entries of all its variants plus its unavailable entries. It hands
 * each entry to CartCheckoutProductMapper.mapProduct with the cart currency and labels. The
 * companion functions keep no state; toPrices builds each of its amounts through toPrice.
 */
package ru.melvilor.dmbonus.domain.cart.mapper

import java.math.BigDecimal
import java.util.Locale
import ru.melvilor.dmbonus.domain.cart.CartInteractor
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.ext.totalPrice
import ru.melvilor.dmbonus.domain.cart.model.CartBetterVariantModel
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryUnavailableReasonsModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.model.CartGiftCardModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.CartValidityStatus
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardActivationStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.model.cart.UnavailableReason

class CartResponseMapper(
    cartCheckoutProductMapper: CartCheckoutProductMapper,
    private val getCartCurrencyInteractor: CartInteractor
) {

    /**
     * Available entries come first, in variant order, followed by the unavailable ones; a missing
     * cart, delivery or variant list gives an empty list, not an error.
     */
    fun mapResponse(response: CartRootModel): List<CheckoutModel.Product> {
        val cart = response.cart
        val labels = response.labels
        val delivery = response.delivery
        // Read once and passed to every product mapped below.
        val currency = cart?.info?.currency.currencyCode()
        // Takes the delivery whose altDeliveryType equals delivery.altType, otherwise the first
        // delivery, otherwise null; e.g. altType B over [A, B] picks B, while altType C picks A.
        val currentDelivery = delivery?.deliveries?.find { it.altDeliveryType == delivery.altType } ?: delivery?.deliveries?.firstOrNull()
        // Pairs each entry with its variant's enabled flag so the product takes its availability
        // from the variant; e.g. v1(true,[e1,e2]) and v2(false,[e3]) give
        // (e1,true),(e2,true),(e3,false); a variant with null entries adds nothing.
        val allEntries = currentDelivery?.variants.orEmpty().flatMap { v -> v.entries?.map { it to v.enabled } ?: listOf() }
        val groupItems = allEntries.map { CartCheckoutProductMapper.mapProduct(currency, it.first, labels, true, it.second) }
        // Unlike the variant entries above, these always pass false for both flags.
        val groupItemsUnavailable = currentDelivery?.unavailableEntries.orEmpty().map { CartCheckoutProductMapper.mapProduct(currency, it, labels, false, false) }
        return groupItems + groupItemsUnavailable
    }

    companion object {
        /**
         * Either input being null drops the whole price.
         */
        internal fun toPrice(currencyCode: String?, value: BigDecimal?): Price? =
            if (value != null && currencyCode != null) Price(value, currencyCode) else null

        /**
         * A null receiver gives null. Arguments are positional, so their order must match the
         * Prices constructor; cross goes in both as a raw value and as a Price.
         */
        internal fun CartPricesModel?.toPrices(currencyCode: String): Prices? {
            return this?.let {
                Prices(
                    it.cross,
                    null,
                    null,
                    toPrice(currencyCode, it.total),
                    toPrice(currencyCode, it.cross),
                    toPrice(currencyCode, it.totalPrice),
                    toPrice(currencyCode, it.discountVoucher),
                    toPrice(currencyCode, it.discountBase),
                    toPrice(currencyCode, it.donation),
                    null,
                    toPrice(currencyCode, it.discountCumulative)
                )
            }
        }

        // Prefers the primary reason, otherwise takes the first one
        internal fun List<CartDeliveryUnavailableReasonsModel>.toUnavailableReason(): UnavailableReason? {
            // Among several primary reasons the first wins; an empty list returns null.
            val reason = find { it.isPrimary } ?: firstOrNull() ?: return null
            return reason.run {
                // Only the value of the first additional reason keyed "maxCount" is kept, or null
                // if there is none.
                UnavailableReason(
                    method.nameFromApi,
                    this.reason,
                    products.map { UnavailableReason.UnavailableReasonProduct(it.id, it.skuId, it.reason) },
                    UnavailableReason.AdditionalReasonInfo(additionalReasons.find { it.key == "maxCount" }?.value)
                )
            }
        }

        /**
         * Four codes get fixed strings, and INVALID_BONUS_CARD_TYPE becomes "invalid_bonus_card"
         * rather than its own name; any other code is its toString() lowercased with Locale.ROOT,
         * so the result does not depend on the device locale.
         */
        internal fun CartErrorModel.toBasketError(): BasketError {
            val code = this.code
            val message = this.message
            return when (code) {
                CartErrorCode.INVALID_VOUCHER -> BasketError("invalid_voucher", message)
                CartErrorCode.DEEP_DISCOUNT_ITEMS_CHANGED -> BasketError("deep_discount_items_changed", message)
                CartErrorCode.INVALID_BONUS_CARD_TEMP_UNAVAILABLE -> BasketError("invalid_bonus_card_temp_unavailable", message)
                CartErrorCode.INVALID_BONUS_CARD_TYPE -> BasketError("invalid_bonus_card", message)
                else -> BasketError(code.toString().lowercase(Locale.ROOT), message)
            }
        }

        @SuppressWarnings("NestedBlockDepth")
        internal fun CartGiftCardModel.toBasketGiftCardModel(): BasketGiftCardModel {
            // Both when blocks list each enum constant with no else branch, so a constant added to
            // either enum must be mapped here before this compiles.
            return BasketGiftCardModel(
                token = this.token,
                appliedSum = this.appliedSum.toDouble(),
                cardNumber = this.cardNumber,
                sum = this.sum.toDouble(),
                type = when (this.type) {
                    CartCertificateType.GIFT_CARD -> GiftCardType.GIFT_CARD
                    CartCertificateType.RETURN_CARD -> GiftCardType.RETURN_CARD
                    CartCertificateType.CERTIFICATE -> GiftCardType.CERTIFICATE
                    // An unknown certificate type is treated as a gift card.
                    CartCertificateType.UNKNOWN -> GiftCardType.GIFT_CARD
                },
                use = this.use,
                activationStatus = when (this.activationStatus) {
                    CartValidityStatus.VALID -> BasketGiftCardActivationStatus.VALID
                    CartValidityStatus.PENDING -> BasketGiftCardActivationStatus.PENDING
                    CartValidityStatus.VALID_EXPIRE_SOON -> BasketGiftCardActivationStatus.VALID_EXPIRE_SOON
                    CartValidityStatus.UNKNOWN -> BasketGiftCardActivationStatus.UNKNOWN
                },
                validFromDate = this.validFrom,
                validTo = this.validTo
            )
        }

        /**
         * The criteria is always PRODUCT_AVAILABILITY, and the distance is narrowed to Float,
         * which can lose precision.
         */
        internal fun CartBetterVariantModel.toGroupSmartHint() = GroupSmartHint(
            id = id,
            title = title,
            criteria = SmartHintCriteria.PRODUCT_AVAILABILITY,
            distance = this.distance.toFloat()
        )
    }

}
