/*
 * Gson fills text and link from JSON, and either may be null when absent.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardButtonResponse(
        @SerializedName("text")
        val text: String?,
        @SerializedName("link")
        val link: String?
)
