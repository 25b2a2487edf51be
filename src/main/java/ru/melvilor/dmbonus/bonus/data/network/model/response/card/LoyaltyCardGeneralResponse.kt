/*
 * Gson reads a title, a description and an optional nested button object from JSON, and any of
 * them may be null.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.card

import com.google.gson.annotations.SerializedName

class LoyaltyCardGeneralResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("button")
    val button: LoyaltyCardButtonResponse?
)
