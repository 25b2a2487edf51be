/*
 * Offers payload that Gson fills from the JSON keys items and meta.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

data class OffersResponse(
    @SerializedName("items")
    val items: List<OfferResponse>?,
    @SerializedName("meta")
    val meta: OffersMeta,
)
