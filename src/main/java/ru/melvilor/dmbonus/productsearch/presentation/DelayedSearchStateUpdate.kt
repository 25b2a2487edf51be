/*
 * Suspends for 350 ms, then rebuilds the search app bar for the query and publishes it to
 * filterCategoryState.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import kotlinx.coroutines.delay

internal class DelayedSearchStateUpdate(
    private val viewModel: ProductSearchViewModel,
    private val query: String?
) {
    suspend fun run() {
        delay(350L)
        viewModel.filterCategoryState.value = viewModel.buildSearchAppBar(query)
    }
}
