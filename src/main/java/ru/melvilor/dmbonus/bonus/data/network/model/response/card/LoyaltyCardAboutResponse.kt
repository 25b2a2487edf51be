/*
 * Gson maps a JSON object's nullable title and description strings onto this class.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardAboutResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
