/*
 * Declares the contract for product search. The view only receives history rows as RecyclerItem
 * lists, and the view model takes user events: query edits, search submits, history clicks with
 * their list position, click completion and back.
 */
package ru.melvilor.dmbonus.presentation.productsearch

import com.melvilor.recycli.adapters.RecyclerItem

interface ProductSearch {

    interface View {
        fun bindHistoryListState(historyListState: List<RecyclerItem>)
    }

    interface ViewModel {
        fun searchQueryEnteredByUserChanged(searchQuery: String)
        fun findGoodsBySearchQueryEnteredByUser()
        fun searchQueryInHistoryClicked(positionInList: Int, selectedSearchQuery: String)
        fun searchQueryInHistoryClickCompleted()
        fun findGoodsBySearchQuerySelectedFromHistory(positionInList: Int, selectedSearchQuery: String)
        fun backClicked()
    }

    enum class ViewFrom {
        MAIN,
        CATALOG_ROOT,
        CATALOG_ROOT_EXPRESS,
        CATALOG_CATEGORY,
        GOOD_LIST,
        OTHER
    }
}
