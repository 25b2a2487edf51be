/*
 * Gson model of a filter category; any missing key deserializes as null.
 */
package ru.melvilor.dmbonus.network.suggestions.model

import com.google.gson.annotations.SerializedName

data class FilterCategoryResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("alias") val alias: String?
)
