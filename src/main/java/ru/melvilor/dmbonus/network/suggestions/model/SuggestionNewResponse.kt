/*
 * Gson model of one search suggestion: display fields plus a nested target filter, category and
 * vendor.
 */
package ru.melvilor.dmbonus.network.suggestions.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor

/**
 * filterCategory has no default, so Kotlin emits no no-argument constructor and Gson skips the
 * defaults; any missing field is null either way, and isHistory stays null rather than false.
 */
data class SuggestionNewResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("site") val site: String? = null,
    @SerializedName("pictures") val pictures: List<PictureResponse>? = null,
    @SerializedName("filter") val filter: SuggestionFilterNewResponse? = null,
    @SerializedName("parentText") val parentText: String? = null,
    @SerializedName("filter_category") val filterCategory: FilterCategoryResponse?,
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("isHistory") val isHistory: Boolean? = null,
    @SerializedName("vendor") val vendor: Vendor? = null
)
