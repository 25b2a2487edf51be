/*
 * Search text callback that stores the query on the presenter, turns off the next camera move, and
 * starts a store search in the delegate scope.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.launch

internal class SearchTextListener(
    private val viewModel: StoresMapPresenter
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(withAnalytic: Boolean, query: String, restoredDataItemId: String) {
        viewModel.isCameraMoveNeeded = false
        viewModel.currentSearchQuery = query

        viewModel.delegateScope.launch {
            viewModel.searchStores(query)
        }
    }
}
