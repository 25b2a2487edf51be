/*
 * Suggestion response metadata holding only an optional filter category.
 */
package ru.melvilor.dmbonus.network.suggestions.model

import com.google.gson.annotations.SerializedName

data class SuggestionsMetaResponse(
    @SerializedName("filter_category") val filterCategory: FilterCategoryResponse?
)
