/*
 * Holds the box selection result key, made by appending a fixed suffix to a view model's uuid, and
 * four integer codes.
 */
package ru.melvilor.dmbonus.presentation.boxselection

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface BoxSelection {

    companion object {

        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "BoxSelection"

        const val CODE_BUY       = 1
        const val CODE_PLUS      = 2
        const val CODE_COUNT     = 3
        const val CODE_MINUS     = 4

    }
}
