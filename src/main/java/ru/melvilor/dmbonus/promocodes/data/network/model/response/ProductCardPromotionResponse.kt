/*
 * Single product card entry that wraps one promotion object.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The promotion stays null when the key is absent.
 */
data class ProductCardPromotionResponse(
    @SerializedName("promotion") val promotion: CatalogPromocodeResponse? = null
)
