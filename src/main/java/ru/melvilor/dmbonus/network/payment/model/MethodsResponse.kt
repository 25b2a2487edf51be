/*
 * Gson model of one payment method: its code and active flag.
 */
package ru.melvilor.dmbonus.network.payment.model

import com.google.gson.annotations.SerializedName

class MethodsResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("active") val active: Boolean
)
