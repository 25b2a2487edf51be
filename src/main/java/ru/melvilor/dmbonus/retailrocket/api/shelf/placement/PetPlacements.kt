package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object PetPlacements {

    /**
     * This group's placements as a list, built on first access.
     */
    val lazyValue = lazy(ShelfSinglePlacementProvider())

    val vaccinationPopular = PlacementId("app_pet_vaccination_popular")
}
