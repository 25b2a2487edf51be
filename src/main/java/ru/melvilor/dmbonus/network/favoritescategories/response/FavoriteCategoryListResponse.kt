/*
 * Gson model of the GET favorite categories response, which pairs the limit metadata with the
 * category list; either part may be null.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoriteCategoryListResponse(
    @SerializedName("meta")
    val meta: FavoritesCategoryMetaResponse?,
    @SerializedName("categories")
    val categories: List<FavoriteCategoryResponse>?
)
