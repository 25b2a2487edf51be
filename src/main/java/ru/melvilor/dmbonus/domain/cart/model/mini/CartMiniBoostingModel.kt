/*
 * Bundles a position, filter and sort strings and a stencil flag into one immutable value.
 */
package ru.melvilor.dmbonus.domain.cart.model.mini

data class CartMiniBoostingModel(
    val position: Int,
    val filters: String,
    val sort: String,
    val isStencil: Boolean
)
