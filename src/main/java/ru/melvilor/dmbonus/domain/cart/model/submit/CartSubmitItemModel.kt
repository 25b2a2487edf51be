package ru.melvilor.dmbonus.domain.cart.model.submit

import java.math.BigDecimal

/**
 * Generated equals and componentN follow the private order: name, price, quantity, sku.
 */
data class CartSubmitItemModel private constructor(
    val name: String,
    val price: BigDecimal,
    val quantity: Int,
    val sku: String
) {
    // Public constructor takes the sku before the price
    constructor(name: String, sku: String, price: BigDecimal, quantity: Int) : this(name, price, quantity, sku)
}
