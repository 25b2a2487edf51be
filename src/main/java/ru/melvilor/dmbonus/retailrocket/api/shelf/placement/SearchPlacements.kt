/*
 * Placement ids for search shelves, covering empty results, personal results, recommendations,
 * specials and a vertical layout. lazyValue defers its provider through Kotlin's lazy until first
 * read.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object SearchPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfSearchPlacementsProvider())

    val empty = PlacementId("app_search_empty")
    val emptyPersonal = PlacementId("app_search_empty_personal")
    val recommendations = PlacementId("app_search_recommendations")
    val special = PlacementId("app_search_special")
    val mayLikeVertical = PlacementId("app_search_may_like_vertical")
}
