/*
 * Combines a required weight model with a currency model that may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartInfoModel(
    val weight: WeightModel,
    val currency: CartCurrencyModel?,
)
