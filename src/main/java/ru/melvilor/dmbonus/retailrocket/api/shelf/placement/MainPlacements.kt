package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object MainPlacements {

    /**
     * Yields this same object, so lazyValue.value is MainPlacements itself.
     */
    val lazyValue = lazy { MainPlacements }

    val mayLike = PlacementId("app_main_may_like")
    val personalOrdered = PlacementId("app_main_personal_ordered")
    val composite = PlacementId("app_main_composite")
    val special = PlacementId("app_main_special")
}
