// Stand-in for the SberPay SDK's public API (not served): why a payment failed, as the merchant sees it.
package spay.sdk.api

sealed class MerchantError(open val description: String) {
    data class UnexpectedError(override val description: String) : MerchantError(description)
}
