package ru.melvilor.dmbonus.domain.legacy.model.commons

import java.math.BigDecimal

/**
 * price is a BigDecimal so amounts stay exact, and it is read together with currency.
 */
data class VoucherDiscount(
    val voucher: String?,
    val price: BigDecimal?,
    val currency: String?,
)
