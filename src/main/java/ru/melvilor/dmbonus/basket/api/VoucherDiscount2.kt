/*
 * Pairs a voucher string with the discount amount it gives.
 */
package ru.melvilor.dmbonus.basket.api

import java.math.BigDecimal

class VoucherDiscount2(val voucher: String, val discountPrice: BigDecimal)
