/*
 * Gson model holding private nullable title and description strings for the write-bonus info
 * block.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyWriteBonusInfoResponse(
    @SerializedName("title")
    private val title: String?,
    @SerializedName("description")
    private val description: String?,
)
