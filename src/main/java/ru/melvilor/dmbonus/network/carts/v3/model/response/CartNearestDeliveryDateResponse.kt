/*
 * Carries the nearest delivery date and its method as plain strings that Gson does not parse
 * further.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartNearestDeliveryDateResponse(
    @SerializedName("date")
    val date: String?,
    @SerializedName("method")
    val method: String?
)
