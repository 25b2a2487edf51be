/*
 * Placement ids for the shelves tied to a product screen, including the out-of-stock and endless
 * feed cases. lazyValue gives a provider to Kotlin's lazy, so the group is built once, on first
 * read.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object ProductPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfExtendedPlacementsProvider())

    val with = PlacementId("app_product_with")
    val similar = PlacementId("app_product_similar")
    val mayLike = PlacementId("app_product_may_like")
    val special = PlacementId("app_product_special")
    val oio = PlacementId("app_product_oio")
    val outOfStock = PlacementId("app_product_out_of_stock")

    val endlessFeed = PlacementId("app_product_endless_feed")
}
