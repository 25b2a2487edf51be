/*
 * Gson wrapper that exposes the nullable info block under the JSON key "info".
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesDataResponse(
    @SerializedName("info")
    val info: FavoritesCategoriesInfoResponse?
)
