/*
 * Forwards each emitted search string to the view model's current queryListener, dropping strings
 * while it is null.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector<T>(
    private val viewModel: AnotherStoreViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.queryListener?.invoke(value)
    }
}
