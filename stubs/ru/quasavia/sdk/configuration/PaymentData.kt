// Stand-in for the Quasavia payment SDK's public API (not served): what is paid, by whom.
package ru.quasavia.sdk.configuration

import ru.quasavia.sdk.api.models.PaymentDataPayer

data class PaymentData(
    val amount: String?,
    val currency: String,
    val accountId: String? = null,
    val description: String? = null,
    val email: String? = null,
    val payer: PaymentDataPayer? = null,
    val jsonData: String? = null,
)
