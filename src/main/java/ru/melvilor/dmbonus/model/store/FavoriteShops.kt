package ru.melvilor.dmbonus.model.store

import fg.b_2

/**
 * The favoriteShops property name differs from the string given to b_2 beside it.
 */
data class FavoriteShops(
    val meta: Meta,
    @b_2("resources")
    val favoriteShops: List<FavoriteShop>
)
