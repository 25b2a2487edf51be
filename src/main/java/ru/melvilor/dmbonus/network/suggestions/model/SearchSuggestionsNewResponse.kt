/*
 * Gson root of the suggestions response: metadata plus general and brand suggestion lists, each
 * null when absent.
 */
package ru.melvilor.dmbonus.network.suggestions.model

import com.google.gson.annotations.SerializedName

data class SearchSuggestionsNewResponse(
    @SerializedName("meta") val meta: SuggestionsMetaResponse?,
    @SerializedName("suggestions") val suggestions: List<SuggestionNewResponse>?,
    @SerializedName("brands_suggestions") val brandSuggestions: List<SuggestionNewResponse>?
)
