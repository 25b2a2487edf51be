/*
 * Defines four integer action codes and builds a per-view-model exchange key by appending a suffix
 * to its uuid.
 */
package ru.melvilor.dmbonus.presentation.sizeselection

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface SizeSelection {
    companion object {
        const val CODE_BUY = 1
        const val CODE_PLUS = 2
        const val CODE_COUNT = 3
        const val CODE_MINUS = 4

        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "SizeSelection"
    }
}
