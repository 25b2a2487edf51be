/*
 * Response data class with a single non-null paymentUrl string.
 */
package ru.melvilor.dmbonus.model.transport.bankcard

data class AddBankCardResponse(
        val paymentUrl: String
)
