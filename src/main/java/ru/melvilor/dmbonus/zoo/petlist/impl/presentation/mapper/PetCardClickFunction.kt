/*
 * Adapts PetListActions to the pet profile card's click callback type, forwarding the clicked
 * card's state to onPetCardClick so the handler knows which pet card was chosen.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItem
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class PetCardClickFunction(private val actions: PetListActions): (PetProfileCardItem.State) -> Unit {
    override fun invoke(state: PetProfileCardItem.State) {
        actions.onPetCardClick(state)
    }

}
