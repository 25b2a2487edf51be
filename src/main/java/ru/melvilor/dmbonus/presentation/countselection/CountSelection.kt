/*
 * Builds a string id for a view model's count selection by appending a fixed suffix to its uuid.
 */
package ru.melvilor.dmbonus.presentation.countselection

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface CountSelection {

    companion object {
        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "CountSelection"
    }

}
