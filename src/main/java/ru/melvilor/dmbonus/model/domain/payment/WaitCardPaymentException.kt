/*
 * Exception carrying a message and, optionally, the PaymentStatus reached; the status is null
 * unless given.
 */
package ru.melvilor.dmbonus.model.domain.payment

class WaitCardPaymentException(
    errorMessage: String,
    val paymentStatus: PaymentStatus? = null
) : Exception(errorMessage)
