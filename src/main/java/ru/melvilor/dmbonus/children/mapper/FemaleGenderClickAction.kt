/*
 * Adapts a radio item click to a female gender selection for the handler.
 */
package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.children.edit.GenderSelectHandler
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class FemaleGenderClickAction(
    val onGenderSelected: GenderSelectHandler
) : (RadioItem.State) -> Unit {

    /**
     * The radio state is ignored, so every click reports Gender.FEMALE.
     */
    override fun invoke(it: RadioItem.State) {
        onGenderSelected.invoke(Gender.FEMALE)
    }
}
