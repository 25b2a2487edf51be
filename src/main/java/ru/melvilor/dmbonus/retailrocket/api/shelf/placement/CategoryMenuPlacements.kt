/*
 * Placement ids for the category menu and listing shelves; lazyValue runs its provider once, on
 * first read.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object CategoryMenuPlacements {

    val lazyValue = lazy(ShelfCategoryMenuPlacementsProvider())

    val mayLike = PlacementId("app_categories_menu_may_like")

    val hits = PlacementId("app_listing_hits")
    val recommendation = PlacementId("app_listing_recomendation")
}
