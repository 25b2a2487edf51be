/*
 * Gson shape of one favorite category in the list response. Every field is nullable, and only
 * pictures has a Kotlin default. The link comes from the snake_case web_url key, while the other
 * keys are camelCase. The mapper prefers activeFrom over activeTo for the month date.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

class FavoriteCategoryResponse(

    @SerializedName("id")
    val id: String?,

    @SerializedName("web_url")
    val url: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("pictures")
    val pictures: List<PictureResponse?>? = null,

    @SerializedName("bonusPercentage")
    val percentage: Double?,

    @SerializedName("activeFrom")
    val fromDate: String?,

    @SerializedName("activeTo")
    val toDate: String?,

    @SerializedName("isActive")
    val isActive: Boolean?,
)
