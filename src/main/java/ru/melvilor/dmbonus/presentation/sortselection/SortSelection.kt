/*
 * Builds the exchange key for sort-selection results by appending a fixed suffix to a view model's
 * uuid.
 */
package ru.melvilor.dmbonus.presentation.sortselection

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface SortSelection {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "SortSelection"
    }
}
