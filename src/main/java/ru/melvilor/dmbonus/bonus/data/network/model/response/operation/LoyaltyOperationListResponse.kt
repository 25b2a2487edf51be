/*
 * Gson model of a paged operations reply, with the list of operations read from the JSON key
 * "resources" into data.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.operation

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyMetaResponse

/**
 * Both fields are nullable, so a reply without either key leaves it null.
 */
class LoyaltyOperationListResponse(
    @SerializedName("meta")
    val meta: LoyaltyMetaResponse?,
    @SerializedName("resources")
    val data: List<LoyaltyOperationResponse>?
)
