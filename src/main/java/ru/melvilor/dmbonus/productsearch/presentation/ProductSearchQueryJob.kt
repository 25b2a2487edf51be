/*
 * Captures a query and, when run inside a coroutine, hands it unchanged to the view model's
 * searchInBackground.
 */
package ru.melvilor.dmbonus.productsearch.presentation

internal class ProductSearchQueryJob(
    private val viewModel: ProductSearchViewModel,
    private val query: String?
) {
    suspend fun run() {
        viewModel.searchInBackground(query)
    }
}
