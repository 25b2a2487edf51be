/*
 * Product card response containing an optional list of wrapped promotions.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * A missing promotions key leaves the list null.
 */
data class ProductCardPromocodeResponse(
    @SerializedName("promotions") val promocodes: List<ProductCardPromotionResponse>? = null
)
