/*
 * Describes one available promocode with its text, total discount as a BigDecimal and remaining
 * apply count; only the expiry date may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal
import java.util.Date

data class CartAvailablePromocodesModel(
    val id: String,
    val promocode: String,
    val text: String,
    val totalDiscount: BigDecimal,
    val end: String,
    val expireDateWithTimeZone: Date?,
    val remainingApplyCount: Int
)
