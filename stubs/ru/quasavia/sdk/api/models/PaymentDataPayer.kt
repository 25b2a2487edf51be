// Stand-in for the Quasavia payment SDK's public API (not served by any registry): the payer of a payment.
package ru.quasavia.sdk.api.models

data class PaymentDataPayer(
    val Phone: String? = null,
)
