/*
 * Wraps one card number string in a data class with value equality.
 */
package ru.melvilor.dmbonus.model.bonus.request

data class CardNumberRequest(val cardNumber: String)
