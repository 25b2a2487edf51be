package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object ProfileForYouPlacements {

    /**
     * Yields this same object, so lazyValue.value is the ProfileForYouPlacements singleton.
     */
    val lazyValue = lazy { ProfileForYouPlacements }

    val profileForYou = PlacementId("app_profile_for_you")
}
