// Stand-in for the SberPay SDK's public API (not served): how SPaySdkApp.pay pays.
package spay.sdk.api

sealed class SPayMethod {
    object Default : SPayMethod()
}
