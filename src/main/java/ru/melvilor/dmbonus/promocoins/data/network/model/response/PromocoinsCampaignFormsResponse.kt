/*
 * Gson model holding nominative and genitive grammatical case forms as nullable strings, so a
 * missing key leaves its field null.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsCampaignFormsResponse(
    @SerializedName("nominative")
    val nominative: String?,
    @SerializedName("genitive")
    val genitive: String?,
)
