/*
 * Carries the offset, limit and total values that accompany the FavoriteShops list.
 */
package ru.melvilor.dmbonus.model.store

data class Meta(
    val offset: Int,
    val limit: Int,
    val total: Int
)
