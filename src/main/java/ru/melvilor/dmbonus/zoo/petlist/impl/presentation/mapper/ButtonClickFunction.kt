/*
 * Turns PetListActions into a button click callback, passing the pressed button's state straight
 * to onButtonClick so the handler receives which button was used.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class ButtonClickFunction(private val actions: PetListActions) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        actions.onButtonClick(state)
    }
}
