/*
 * Gson fills a product id and promotion flag; an absent flag is null, not false.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitProductResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("isCatchMomentPromotionApplied")
    val isCatchMomentPromotionApplied: Boolean?
)
