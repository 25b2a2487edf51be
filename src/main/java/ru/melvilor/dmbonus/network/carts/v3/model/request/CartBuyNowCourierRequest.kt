/*
 * Buy-now courier request body that pairs an optional SKU id with its delivery address.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartBuyNowCourierRequest(
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("address")
    val address: CartBuyNowCourierAddressRequest
)
