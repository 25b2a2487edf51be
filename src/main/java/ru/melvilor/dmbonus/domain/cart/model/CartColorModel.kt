/*
 * Holds text, background and border colours, each as a plain string.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartColorModel(
    val text: String,
    val background: String,
    val border: String
)
