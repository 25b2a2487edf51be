/*
 * Lets a birthday banner click be passed around as a function value; each call hands the given
 * model as is to onBirthdayClick.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class BirthdayClickFunction(private val actions: PetListActions): (PetBirthdayModel) -> Unit {
    override fun invoke(birthdayModel: PetBirthdayModel) {
        actions.onBirthdayClick(birthdayModel)
    }
}
