/*
 * Names a payment type with an optional provider that defaults to null.
 */
package ru.melvilor.dmbonus.model.order

data class Payment(
    val type: String,
    val provider: String? = null,
)
