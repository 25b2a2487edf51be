/*
 * Cart price breakdown in BigDecimal: cross and total amounts, discount parts with the vouchers
 * list, and charges such as delivery.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartPricesModel(
    val cross: BigDecimal,
    val total: BigDecimal,
    val discountBase: BigDecimal,
    val discountVoucher: BigDecimal,
    val discountVouchers: List<CartVoucherModel>,
    val discountCumulative: BigDecimal,
    val discountTotal: BigDecimal,
    val bonuses: BigDecimal,
    val donation: BigDecimal,
    val giftCards: BigDecimal,
    val certificates: BigDecimal,
    val delivery: BigDecimal,
    val precalculated: BigDecimal?,
    val serviceFee: BigDecimal?
)
