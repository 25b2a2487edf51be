/*
 * Holds one promotion's link, title and whether it is active.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPromotionsModel(
    val url: String,
    val active: Boolean,
    val title: String
)
