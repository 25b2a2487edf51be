/*
 * Lists the kinds of search suggestion. Gson reads and writes each constant by the lowercase name
 * in its @SerializedName annotation.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import com.google.gson.annotations.SerializedName

enum class SuggestionType {
    @SerializedName("popular")
    Popular,

    @SerializedName("product")
    Product,

    @SerializedName("brand")
    Brand,

    @SerializedName("category")
    Category,

    @SerializedName("vendor")
    Vendor
}
