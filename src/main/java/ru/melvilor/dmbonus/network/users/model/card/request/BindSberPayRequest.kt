/*
 * Data class request body holding nullable deepLink and redirectHost strings for Gson.
 */
package ru.melvilor.dmbonus.network.users.model.card.request

import com.google.gson.annotations.SerializedName

data class BindSberPayRequest(
    @SerializedName("deepLink")
    val deepLink: String?,
    @SerializedName("redirectHost")
    val redirectHost: String?
)
