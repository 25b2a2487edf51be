/*
 * Gson model for an error body whose message field LoyaltyErrorMapper matches against known error
 * codes.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyMessageResponse(
    @SerializedName("message")
    val message: String?,
)
