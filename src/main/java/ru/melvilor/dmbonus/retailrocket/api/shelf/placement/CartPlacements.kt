/*
 * Gathers the placement ids for cart recommendation shelves, each wrapping a fixed string key.
 * lazyValue hands a provider object to Kotlin's lazy, so it runs once, on first read, and is then
 * cached.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object CartPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfCartPlacementsProvider())

    val empty = PlacementId("app_cart_empty")
    val recommendations = PlacementId("app_cart_recommendations")
    val personalOrdered = PlacementId("app_cart_personal_ordered")

    /**
     * Unlike the other ids here, this string starts with app_typ, not app_cart.
     */
    val mayLike = PlacementId("app_typ_may_like")
    val emptyPersonalOrdered = PlacementId("app_cart_empty_personal_ordered")
}
