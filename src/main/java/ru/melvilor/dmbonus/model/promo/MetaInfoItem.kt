package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName

/**
 * The paging of a promo action list.
 */
data class MetaInfoItem(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("limit") val limit: Int? = null
)
