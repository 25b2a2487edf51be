// Stand-in for the Quasavia payment SDK's public API (not served): a finished payment.
package ru.quasavia.sdk.models

import ru.quasavia.sdk.configuration.QuasaviaSDK

data class Transaction(
    val transactionId: Long?,
    val status: QuasaviaSDK.TransactionStatus,
)
