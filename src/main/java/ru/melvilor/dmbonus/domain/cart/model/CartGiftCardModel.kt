package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

/**
 * Describes a cart gift card: number, type, total and applied sums, status, use flag, and validity
 * dates held as strings.
 */
data class CartGiftCardModel(
    val token: String,
    val cardNumber : String,
    val type : CartCertificateType,
    val sum : BigDecimal,
    val appliedSum : BigDecimal,
    val use : Boolean,
    val activationStatus: CartValidityStatus,
    val validTo : String,
    val validFrom : String
)
