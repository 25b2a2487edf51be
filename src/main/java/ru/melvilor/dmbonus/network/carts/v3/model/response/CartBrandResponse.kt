/*
 * Gson fills a brand id and name; either may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartBrandResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
