/*
 * Gson model of one category alias of an offer, with title and count; every field nullable.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

class CategoryAliasResponse(
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("total")
    val total: Int?
)
