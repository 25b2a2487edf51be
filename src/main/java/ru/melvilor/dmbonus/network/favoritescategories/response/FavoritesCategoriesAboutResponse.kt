/*
 * Gson model of a nullable title and description, found under "about" in the info block.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesAboutResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
