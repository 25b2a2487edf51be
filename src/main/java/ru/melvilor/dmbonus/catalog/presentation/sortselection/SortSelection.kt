/*
 * Builds a screen-scoped id for a sort selection by appending a fixed suffix to the view model's
 * uuid.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import ru.melvilor.dmbonus.basepresentation.Identifiable

interface SortSelection {

    companion object {
        fun getIdFor(baseViewModel: Identifiable) : String {
            return baseViewModel.uuid + "SortSelection"
        }
    }
}
