/*
 * Holds one applied voucher with its name, promo code and discount total.
 */
package ru.melvilor.dmbonus.model.basket

data class AppliedVouchers(
        val name: String,
        val totalDiscount: Double,
        val promoCode: String
)
