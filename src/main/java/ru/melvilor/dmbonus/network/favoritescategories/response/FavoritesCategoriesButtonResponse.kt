/*
 * Gson model of a button with nullable display text and link, nested in the general block.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesButtonResponse(
    @SerializedName("text")
    val text: String?,
    @SerializedName("link")
    val link: String?
)
