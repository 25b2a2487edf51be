package ru.melvilor.dmbonus.retailrocket.api.shelf.placement

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object PetPlacements {

    /**
     * Yields this same object; the single placement is vaccinationPopular.
     */
    val lazyValue = lazy { PetPlacements }

    val vaccinationPopular = PlacementId("app_pet_vaccination_popular")
}
