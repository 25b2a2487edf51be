/*
 * Groups the selected interval, which may be null, with the list of available intervals.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartIntervalsModel(
    val selected: CartIntervalsItemModel?,
    val available: List<CartIntervalsItemModel>
)
