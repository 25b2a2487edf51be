/*
 * Root of the ui/texts response returned by the about-content call, wrapping a nullable info
 * block.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesDataResponse (

    @SerializedName("info")
    val info: FavoritesCategoriesInfoResponse?
)
