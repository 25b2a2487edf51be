/*
 * Holds an id and a title together with a distance stored as a Long.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartBetterVariantModel(
    val id: String,
    val title: String,
    val distance: Long
)
