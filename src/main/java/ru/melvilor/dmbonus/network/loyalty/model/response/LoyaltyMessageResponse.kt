/*
 * Gson model for a reply holding one nullable message string.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyMessageResponse(
    @SerializedName("message")
    val message: String?
)
