/*
 * Holds a view model and a query, and on invokeSuspend starts searchInBackground with that query.
 */
package ru.melvilor.dmbonus.productsearch.presentation

class SearchQueryDelayJob internal constructor(
    private val viewModel: ProductSearchViewModel,
    private val searchQuery: String
) {
    suspend fun invokeSuspend() {
        viewModel.searchInBackground(searchQuery)
    }
}
