/*
 * Gson model that groups the nullable general and about blocks of the favorite categories info.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesInfoResponse(
    @SerializedName("general")
    val general: FavoritesCategoriesGeneralResponse?,
    @SerializedName("about")
    val about: FavoritesCategoriesAboutResponse?
)
