package ru.melvilor.dmbonus.model.store

import com.google.gson.annotations.SerializedName

/**
 * The favoriteShops property name differs from the string given to SerializedName beside it.
 */
data class FavoriteShops(
    val meta: Meta,
    @SerializedName("resources")
    val favoriteShops: List<FavoriteShop>
)
