// Stand-in for the Quasavia payment SDK's public API (not served): one payment handed to the SDK's launcher.
package ru.quasavia.sdk.configuration

data class PaymentConfiguration(
    val publicKey: String,
    val paymentData: PaymentData,
    val isDebug: Boolean = false,
)
