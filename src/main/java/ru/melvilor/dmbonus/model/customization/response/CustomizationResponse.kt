/*
 * Gson root for the customization payload; items is null when the key is absent.
 */
package ru.melvilor.dmbonus.model.customization.response

import com.google.gson.annotations.SerializedName

data class CustomizationResponse(
    @SerializedName("items")
    val items: List<CustomItemResponse>?
)
