/*
 * Carries one nullable flag that Gson parses from a buy-now cart response.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartBuyNowResponse(
    @SerializedName("hasRecipientInfo")
    val hasRecipientInfo: Boolean?
)
