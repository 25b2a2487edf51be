/*
 * Pairs a key string with a value string; neither may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartAdditionalReasonsModel(
    val key: String,
    val value: String,
)
