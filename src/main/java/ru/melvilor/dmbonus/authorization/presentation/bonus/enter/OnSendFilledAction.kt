/*
 * A no-argument action that calls onSendFilled on its receiver: kind 0 casts the receiver to
 * BonusEnterViewModel, and any other kind casts it to PetBirthdayViewModel.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel

internal class OnSendFilledAction(
    private val kind: Int,
    val receiver: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (receiver as BonusEnterViewModel).onSendFilled()
            else -> (receiver as PetBirthdayViewModel).onSendFilled()
        }
    }
}
