// Stand-in for the SberPay SDK's entry point (the SDK is not served, and its payment sheet host,
// RedirectActivity, is not in the tree). It keeps the init config, answers the readiness check
// from it, and answers a payment with an error, since no payment sheet can be opened.
package spay.sdk

import android.app.Application
import android.content.Context
import spay.sdk.api.InitializationResult
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest

class SPaySdkApp private constructor() {
    private var config: SPaySdkInitConfig? = null

    fun initialize(application: Application, config: SPaySdkInitConfig) {
        this.config = config
        config.initializationResult(InitializationResult.Success)
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(if (config != null) SdkReadyCheckResult.Ready else SdkReadyCheckResult.NotReady("SDK is not initialized"))
    }

    fun pay(method: SPayMethod, request: SPaymentRequest) {
        request.callback(
            PaymentResult.Error(null, request.orderNumber, MerchantError.UnexpectedError("Payment sheet is not available"))
        )
    }

    companion object {
        private val sdk by lazy { SPaySdkApp() }

        fun getInstance(): SPaySdkApp = sdk
    }
}
