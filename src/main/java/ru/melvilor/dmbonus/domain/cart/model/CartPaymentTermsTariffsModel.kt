/*
 * Pairs a payment tariff with its calculations; the star-projected list yields elements only as
 * Any?.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPaymentTermsTariffsModel(
    val tariff: CartTariff,
    val calculations: ArrayList<*>
)
