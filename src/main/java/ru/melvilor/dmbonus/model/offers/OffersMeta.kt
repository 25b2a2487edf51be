/*
 * Paging metadata filled by Gson from the count, limit and offset keys; each may be null.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName

data class OffersMeta(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,
)
