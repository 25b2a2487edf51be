/*
 * Gson-mapped pair of nullable strings, mccCode and partnerId, read from a cart submit response.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitPartnerDataResponse(
    @SerializedName("mccCode") val mccCode: String?,
    @SerializedName("partnerId") val partnerId: String?
)
