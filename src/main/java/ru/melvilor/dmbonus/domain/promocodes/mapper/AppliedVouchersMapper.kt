/*
 * Turns the cart's applied promocodes into AppliedVouchers, keeping the text and code of each one
 * and working out its discount from two sources.
 */
package ru.melvilor.dmbonus.domain.promocodes.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartAvailablePromocodesModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.basket.AppliedVouchers

object AppliedVouchersMapper {

    /**
     * A null list gives an empty result. The price lookup compares codes exactly, while the
     * fallback ignores case: promocode "SALE" with no priced entry matches available text "sale",
     * and its totalDiscount of 100 becomes 100.0. A discount missing from both sources goes
     * through orZero before the conversion to Double.
     */
    fun mapAppliedVouchers(
            list: List<CartPromocodeModel>?,
            prices: CartPricesModel?,
            availablePromocodesModel: List<CartAvailablePromocodesModel>
    ): List<AppliedVouchers> = list?.map { actualAppliedVoucher ->
        AppliedVouchers(
                name = actualAppliedVoucher.text,
                // Discount from the cart prices, else from the matching available promocode
                totalDiscount = (prices
                        ?.discountVouchers
                        ?.firstOrNull { it.promoCode == actualAppliedVoucher.promocode }
                        ?.discount ?: availablePromocodesModel
                        .find { it.text.lowercase() == actualAppliedVoucher.promocode.lowercase() }
                        ?.totalDiscount).orZero().toDouble(),
                promoCode = actualAppliedVoucher.promocode
        )
    } ?: emptyList()
}
