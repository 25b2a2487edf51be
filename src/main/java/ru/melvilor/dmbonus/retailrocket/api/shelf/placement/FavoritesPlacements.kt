package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object FavoritesPlacements {

    /**
     * Yields this same object; each placement id is fixed at first access.
     */
    val lazyValue = lazy { FavoritesPlacements }

    val empty = PlacementId("app_favorites_empty")
    val special = PlacementId("app_favorites_special")
    val mayLike = PlacementId("app_favorites_may_like")
}
