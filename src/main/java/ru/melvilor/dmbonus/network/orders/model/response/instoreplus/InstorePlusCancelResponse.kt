/*
 * Gson model of a cancel reply; success is null if the JSON omits it.
 */
package ru.melvilor.dmbonus.network.orders.model.response.instoreplus

import com.google.gson.annotations.SerializedName

data class InstorePlusCancelResponse(
    @SerializedName("success")
    val success: Boolean?
)
