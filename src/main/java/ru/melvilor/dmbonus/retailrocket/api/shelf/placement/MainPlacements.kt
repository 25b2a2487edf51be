package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object MainPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfPlacementsOrSnackbarProvider(0))

    val mayLike = PlacementId("app_main_may_like")
    val personalOrdered = PlacementId("app_main_personal_ordered")
    val composite = PlacementId("app_main_composite")
    val special = PlacementId("app_main_special")
}
