// Stand-in for the SberPay SDK's public API (not served): one payment asked of SPaySdkApp.pay.
package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

data class SPaymentRequest(
    val context: Context,
    val apiKey: String,
    val bankInvoiceId: String,
    val orderNumber: String,
    val merchantLogin: String,
    val appPackage: String,
    val redirectUri: String? = null,
    val callback: (PaymentResult) -> Unit,
)
