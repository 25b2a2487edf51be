package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object SearchPlacements {

    /**
     * Yields this same object. empty and emptyPersonal are two distinct ids.
     */
    val lazyValue = lazy { SearchPlacements }

    val empty = PlacementId("app_search_empty")
    val emptyPersonal = PlacementId("app_search_empty_personal")
    val recommendations = PlacementId("app_search_recommendations")
    val special = PlacementId("app_search_special")
    val mayLikeVertical = PlacementId("app_search_may_like_vertical")
}
