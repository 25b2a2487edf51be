/*
 * Request adding one product by quantity, optionally with BoostingInfo; boostingInfo and isStencil
 * are both nullable.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request.mini

import com.google.gson.annotations.SerializedName

data class CartAddBoostingProductToCartMiniRequest(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("boostingInfo") val boostingInfo: BoostingInfo?,
    @SerializedName("isStencil") val isStencil: Boolean?
)
