/*
 * Gson model holding a label's skuId, productCode, name and title strings, each left null when its
 * JSON key is absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartDeliveryLabelsResponse(
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?
)
