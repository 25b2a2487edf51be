package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName

/**
 * The "meta" block of the promo actions list: the page asked for and the total count.
 */
data class MetaInfoItem(
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("total") val total: Int? = null
)
