/*
 * A metro line's name and color, both kept as plain strings.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceGeoMetroLineModel(
    val name: String,
    val color: String
)
