// Stand-in for the SberPay SDK's public API (not served): the result handed to SPaymentRequest's callback.
package spay.sdk.api

sealed class PaymentResult {
    object Success : PaymentResult()

    object Processing : PaymentResult()

    object Cancel : PaymentResult()

    data class Error(
        val userId: String?,
        val orderId: String,
        val merchantError: MerchantError,
    ) : PaymentResult()
}
