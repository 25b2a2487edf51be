/*
 * Gson-mapped basket error entry whose code and message are both nullable.
 */
package ru.melvilor.dmbonus.network.carts.model

import com.google.gson.annotations.SerializedName

data class BasketErrorResponse(
    @SerializedName("code") var code: String? = null,
    @SerializedName("message") val message: String? = null
)
