/*
 * Gson model for one FAQ entry with id, title, body, category and site strings. Each field is
 * nullable, so absent JSON keys simply stay null.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyFaqResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("site")
    val site: String?,
)
