/*
 * Gson model nesting a label object and an info object. Both are private and nullable, so only
 * Gson reflection sets or reads them.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyWriteBonusContentResponse(
    @SerializedName("label")
    private val label: LoyaltyWriteBonusLabelResponse?,
    @SerializedName("info")
    private val info: LoyaltyWriteBonusInfoResponse?,
)
