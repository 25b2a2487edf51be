/*
 * Mutable balance holder whose amount must be assigned before reading, while currency may stay
 * null.
 */
package ru.melvilor.dmbonus.data.basket.mapper.instoreplus

import java.math.BigDecimal

import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse

class InStorePlusBalance {
    lateinit var amount: BigDecimal
    var currency: CartCurrencyResponse? = null
}
