/*
 * Gson wrapper for the payment method list, which may be null.
 */
package ru.melvilor.dmbonus.network.payment.model

import com.google.gson.annotations.SerializedName

class PaymentsMethodsResponse(
    @SerializedName("methods")
    val methods: List<MethodsResponse>?
)
