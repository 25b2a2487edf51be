// Stand-in for the SberPay SDK's public API (not served): what SPaySdkApp.initialize is given.
package spay.sdk.api

data class SPaySdkInitConfig(
    val stage: SPayStage = SPayStage.Prod,
    val initializationResult: (InitializationResult) -> Unit,
)
