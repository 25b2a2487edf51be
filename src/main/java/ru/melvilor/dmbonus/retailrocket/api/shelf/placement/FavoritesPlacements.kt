package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object FavoritesPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfFavoritesPlacementsProvider())

    val empty = PlacementId("app_favorites_empty")
    val special = PlacementId("app_favorites_special")
    val mayLike = PlacementId("app_favorites_may_like")
}
