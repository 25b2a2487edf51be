/*
 * Gson maps each product's skuId and promotion flag; either is null when the JSON omits it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitProductResponse(
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("isCatchMomentPromotionApplied") val isCatchMomentPromotionApplied: Boolean?
)
