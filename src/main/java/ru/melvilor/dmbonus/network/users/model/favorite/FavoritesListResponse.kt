/*
 * Pairs paging metadata with the list of favourite entries it describes.
 */
package ru.melvilor.dmbonus.network.users.model.favorite

class FavoritesListResponse(
        val meta: FavoritesMetaResponse,
        val resources: List<FavoriteResponse>
)
