/*
 * Describes one cart promotion as Gson parses it: a link, a title and an active flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPromotionsResponse(
    @SerializedName("url") val url: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("title") val title: String?,
)
