/*
 * Buy-now pickup request body that names an optional SKU id and the code of the pickup point of
 * service.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartBuyNowPickupRequest(
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("pointOfServiceCode")
    val pointOfServiceCode: String
)
