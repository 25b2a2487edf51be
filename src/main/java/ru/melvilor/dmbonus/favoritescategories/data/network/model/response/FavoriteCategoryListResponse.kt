/*
 * Gson shape of the list response. Every field may be null, and so may each category entry, so the
 * mapper supplies fallbacks.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoriteCategoryListResponse (

    @SerializedName("meta")
    val meta: FavoritesCategoryMetaResponse?,

    @SerializedName("categories")
    val categories: List<FavoriteCategoryResponse?>?,

    @SerializedName("isActive")
    val isActive: Boolean?,
)
