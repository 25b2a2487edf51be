/*
 * Gson maps the JSON key resources onto the data property, beside an optional meta object.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyMetaResponse

/**
 * As a data class, it gets equals, hashCode and copy from both properties.
 */
data class LoyaltyCardListResponse(
    @SerializedName("meta")
    val meta: LoyaltyMetaResponse?,
    @SerializedName("resources")
    val data: List<LoyaltyCardResponse>?
)
