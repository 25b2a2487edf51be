/*
 * Builds a per-view-model key by appending "CabinetBonusAdd" to the given view model's uuid.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface CabinetBonusAdd {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "CabinetBonusAdd"
    }
}
