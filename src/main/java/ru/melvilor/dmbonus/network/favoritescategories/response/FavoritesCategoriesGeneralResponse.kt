/*
 * Gson model of the general info block, with a nullable title, a nullable description and an
 * optional button.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesGeneralResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("button")
    val button: FavoritesCategoriesButtonResponse?
)
