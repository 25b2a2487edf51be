/*
 * Gson model holding the excusable and personal values as strings.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike CatalogPromocodeResponse, both fields here are strings rather than booleans.
 */
class PromotionContentResponse(
    @SerializedName(value = "excusable") val excusable: String?,
    @SerializedName(value = "personal") val personal: String?,
)
