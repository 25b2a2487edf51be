/*
 * Gson model of one offer category, listed by OffersCategoriesResponse; the JSON key mobile_icon
 * maps to mobileIcon, and every field may be null.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

class OfferCategoryResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("categoryAlias")
    val categoryAlias: String?,
    @SerializedName("mobile_icon")
    val mobileIcon: String?
)
