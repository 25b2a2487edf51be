/*
 * Gson fills partnerId and mccCode from same-named JSON keys; absent keys leave null.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

data class DolyamePartnerDataResponse(
    @SerializedName("partnerId")
    val partnerId: String?,
    @SerializedName("mccCode")
    val mccCode: Int?
)
