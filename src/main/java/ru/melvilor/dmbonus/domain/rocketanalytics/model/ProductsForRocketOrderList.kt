/*
 * Immutable value pairing a product id with its discounted price and ordered quantity.
 */
package ru.melvilor.dmbonus.domain.rocketanalytics.model

import java.math.BigDecimal

data class ProductsForRocketOrderList(
    val id: String,
    val goodsPriceWithDiscount: BigDecimal,
    val quantity: Int
)
