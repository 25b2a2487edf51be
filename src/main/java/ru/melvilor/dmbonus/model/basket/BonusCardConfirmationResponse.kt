/*
 * Holds the result of a bonus card confirmation: an optional payment link, status, error, message
 * and code.
 */
package ru.melvilor.dmbonus.model.basket

data class BonusCardConfirmationResponse(
        val link: PaymentLink?,
        val status: String?,
        val error: String?,
        val message: String?,
        val code: Int?
)
