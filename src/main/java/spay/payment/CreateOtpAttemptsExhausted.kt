package spay.payment

/**
 * Исчерпаны попытки запроса проверочного кода
 */
internal data class CreateOtpAttemptsExhausted(
    override val description: PaymentDescription,
    override val phone: String
) : PhoneBasedError(phone)
