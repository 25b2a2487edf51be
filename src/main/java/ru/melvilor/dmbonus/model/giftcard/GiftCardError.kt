/*
 * Wraps a single error message string in a data class.
 */
package ru.melvilor.dmbonus.model.giftcard

data class GiftCardError(
        val error: String
)
