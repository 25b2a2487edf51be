// Stand-in for the SberPay SDK's public API (not served): the answer of SPaySdkApp.isReadyForSPaySdk.
package spay.sdk.api

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()

    data class NotReady(val cause: String) : SdkReadyCheckResult()
}
