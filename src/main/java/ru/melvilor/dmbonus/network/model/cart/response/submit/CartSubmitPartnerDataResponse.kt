/*
 * Gson fills this from a submit reply; either partner field may arrive null.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitPartnerDataResponse(
    @SerializedName("mccCode")
    val mccCode: String?,
    @SerializedName("partnerId")
    val partnerId: String?
)
