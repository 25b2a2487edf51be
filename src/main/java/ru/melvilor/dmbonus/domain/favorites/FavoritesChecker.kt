/*
 * Checks a product id, and optionally its parent id, against the favorites the repository already
 * holds, without loading anything.
 */
package ru.melvilor.dmbonus.domain.favorites

import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository

class FavoritesChecker(private val favoritesRepository: FavoritesRepository) {
    fun containsAnyFavorite(productId: String, productParentId: String?): Boolean {
        return containsFavorite(productId) || productParentId?.let { containsFavorite(it) } == true
    }

    fun containsFavorite(productId: String?): Boolean {
        val favorites = favoritesRepository.getFavoritesBehaviour().value
        // Null or empty favorites give false, and ids are compared as strings, so a null productId
        // never matches.
        return favorites
                ?.takeIf { it.isNotEmpty() }
                ?.any { it.productId.toString() == productId } == true
    }
}
