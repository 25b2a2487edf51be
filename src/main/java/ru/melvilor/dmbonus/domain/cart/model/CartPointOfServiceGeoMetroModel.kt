/*
 * A metro station name; the line it belongs to may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceGeoMetroModel(
    val name: String,
    val line: CartPointOfServiceGeoMetroLineModel?
)
