package ru.melvilor.dmbonus.bonus.presentation.information.mapper

import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardDeleteAction
import ru.melvilor.dmbonus.data.address.cabinet.UserAddressCabinetRepository
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Shared callback: kind 0 runs the delete action on a button click,
 * any other kind clears the repository's pending request on an error.
 */
class BonusCardActionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        // A kind that does not match the target's type fails the target cast.
        when (kind) {
            0 -> {
                // A non-State argument throws here, before the delete action runs.
                arg as ButtonItem.State
                (target as BonusCardDeleteAction).invoke()
            }
            else -> {
                // A non-Throwable argument throws here, leaving the pending request set.
                arg as Throwable
                (target as UserAddressCabinetRepository).userAddressesCacheModel = null
            }
        }
    }
}
