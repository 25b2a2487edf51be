/*
 * Gson wrapper whose item key holds a single, possibly absent OfferResponse.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

class OfferItemResponse(
    @SerializedName("item")
    val item: OfferResponse?
)
