/*
 * Gson model of one favorite category from the GET call. The JSON keys mix snake_case ("web_url")
 * and camelCase ("bonusPercentage", "activeFrom"), so the Kotlin names differ from them, and only
 * the SerializedName values decide what is parsed. Every field is nullable.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

/**
 * Of all the fields, only pictures has a default value, null, for callers that build this model
 * directly.
 */
class FavoriteCategoryResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("web_url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pictures")
    val pictures: List<PictureResponse>? = null,
    @SerializedName("bonusPercentage")
    val percentage: Double?,
    @SerializedName("activeFrom")
    val fromDate: String?,
    @SerializedName("activeTo")
    val toDate: String?,
    @SerializedName("isActive")
    val isActive: Boolean?
)
