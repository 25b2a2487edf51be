/*
 * Gson maps ad slot identifiers from JSON keys such as catalogTop onto differently named nullable
 * String properties.
 */
package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON leaves its property null.
 */
data class Aliases(
    @SerializedName("catalogTop")
    val topCarousel: String?,
    @SerializedName("categoryProductsList")
    val goodsList: String?,
    @SerializedName("cartTop")
    val topBasket: String?,
    @SerializedName("utilityMain")
    val serviceCarousel: String?,
    @SerializedName("thankYouPage")
    val thankYouPageSlotId: String?,
    @SerializedName("productPage")
    val productPageSlotId: String?
)
