/*
 * A phone-based error carrying the payment description and phone number.
 */
package spay.payment

internal data class ConfirmAttemptsExhausted(
    val description: PaymentDescription,
    val phone: String,
) : PhoneBasedError()
