/*
 * Immutable brand identity pairing a string id with a display name.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartBrandModel(
    val id: String,
    val name: String
)
