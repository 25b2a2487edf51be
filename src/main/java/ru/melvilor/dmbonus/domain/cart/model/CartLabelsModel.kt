/*
 * Describes one label with its name, view and texts; only type and color may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartLabelsModel(
    val name: String,
    val type: CartLabelType?,
    val view: String,
    val standard: Boolean,
    val title: String,
    val value: String,
    val color: CartColorModel?,
)
