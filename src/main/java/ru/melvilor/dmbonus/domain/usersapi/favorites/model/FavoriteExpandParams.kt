/*
 * Lists the parts suspendGetFavorites params can expand; PRODUCTS is the only one.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

enum class FavoriteExpandParams {
    PRODUCTS
}
