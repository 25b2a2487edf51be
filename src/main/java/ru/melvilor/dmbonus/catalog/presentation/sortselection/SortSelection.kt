package ru.melvilor.dmbonus.catalog.presentation.sortselection

import ru.melvilor.dmbonus.basepresentation.BaseViewModel

interface SortSelection {

    companion object {
        /**
         * The id depends only on the view model's uuid and a fixed tag.
         */
        fun getIdFor(baseViewModel: BaseViewModel) : String {
            return baseViewModel.uuid + "SortSelection"
        }
    }
}
