/*
 * Error value pairing a payment description with the phone passed to PhoneBasedError.
 */
package spay.payment

data class CreateOtpTimeoutError(
    val description: PaymentDescription,
    override val phone: String,
) : PhoneBasedError(phone)
