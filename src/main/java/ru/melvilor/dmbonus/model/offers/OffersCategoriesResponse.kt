/*
 * Gson model whose items key holds a nullable list of OfferCategoryResponse entries.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

class OffersCategoriesResponse(
    @SerializedName("items")
    val items: List<OfferCategoryResponse>?
)
