/*
 * Pairs a Meta block with the favorite list that Gson reads from the resources key.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import com.google.gson.annotations.SerializedName

data class FavoriteShops(
    val meta: Meta,
    @SerializedName("resources")
    val favoriteShops: List<FavoriteShop>
)
