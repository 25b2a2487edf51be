// Stand-in for the SberPay SDK's public API (not served): the outcome of SPaySdkApp.initialize.
package spay.sdk.api

sealed class InitializationResult {
    object Success : InitializationResult()

    data class ConfigError(val message: String?) : InitializationResult()
}
