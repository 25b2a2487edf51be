/*
 * Converts favorites network responses into domain models, copying each field across unchanged.
 * mapListResponse builds the list model's meta from the response meta and passes the resource list
 * through mapResources.
 */
package ru.melvilor.dmbonus.data.favorites

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesListModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesMetaModel
import ru.melvilor.dmbonus.network.users.model.favorite.FavoriteResponse
import ru.melvilor.dmbonus.network.users.model.favorite.FavoritesListResponse

class FavoritesMapper {
    /**
     * A null input yields an empty list rather than null, so callers can always iterate the
     * result.
     */
    fun mapResources(resources: List<FavoriteResponse>?): List<FavoriteModel> {
        return resources?.map {
            FavoriteModel(
                id = it.id,
                addingType = it.addingType,
                ordinalNumber = it.ordinalNumber,
                product = it.product,
                productId = it.productId,
                cheaperNowLabel = it.cheaperNowLabel,
            )
        } ?: emptyList()
    }

    fun mapListResponse(dto: FavoritesListResponse): FavoritesListModel {
        return FavoritesListModel(
            meta = with(dto.meta) {
                FavoritesMetaModel(
                    limit = limit,
                    offset = offset,
                    total = total,
                    filter = filter
                )
            },
            resources = mapResources(dto.resources)
        )
    }
}
