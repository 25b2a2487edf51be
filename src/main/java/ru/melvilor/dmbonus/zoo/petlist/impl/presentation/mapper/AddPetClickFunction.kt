/*
 * Adapts a no-argument click callback to PetListActions by forwarding each call to onAddPetClick.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

internal class AddPetClickFunction(private val actions: PetListActions) : (() -> Unit) {

    override fun invoke() {
        actions.onAddPetClick()
    }
}
