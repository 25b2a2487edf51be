package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object ProfileForYouPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy { listOf(profileForYou) }

    val profileForYou = PlacementId("app_profile_for_you")
}
