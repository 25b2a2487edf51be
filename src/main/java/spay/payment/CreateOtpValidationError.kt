/*
 * Data class pairing a payment description with a phone number, which is also passed to
 * PhoneBasedError.
 */
package spay.payment

data class CreateOtpValidationError(
    val description: PaymentDescription,
    override val phone: String
) : PhoneBasedError(phone)
