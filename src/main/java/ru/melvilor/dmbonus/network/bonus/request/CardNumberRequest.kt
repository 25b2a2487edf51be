/*
 * Request body that carries a single card number as a string.
 */
package ru.melvilor.dmbonus.network.bonus.request

data class CardNumberRequest(
    val cardNumber: String
)
