/*
 * Links a product's skuId and id to a reason string; Gson leaves any missing key null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartUnavailableReasonsProductsResponse(
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("reason") val reason: String?
)
