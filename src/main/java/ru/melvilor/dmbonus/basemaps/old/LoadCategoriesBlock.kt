/*
 * Filters store containers by the current search text and the view model's filters on its default
 * dispatcher. It then turns the matches into list items, keeps them as the pending list, fills
 * page 0 and sets the load state to idle.
 */
package ru.melvilor.dmbonus.basemaps.old

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class LoadCategoriesBlock(
    private val viewModel: BaseStoresMapViewModel,
    private val source: List<StoreContainer>,
) {
    suspend fun load() {
        val filtered: List<StoreContainer>
        try {
            filtered = withContext(viewModel.defaultDispatcher) {
                val text = viewModel.searchText.getValue()
                if (!text.isNullOrEmpty()) {
                    // Query words: split on separators, trimmed, with "ё" treated as "е"
                    val words = Regex("\\.*(\\s+|\\W+)\\.*").split(text.lowercase(), 0)
                        .filter { it.isNotEmpty() }
                        .map { it.trim() }
                        .map { it.replace("\u0451", "\u0435") }
                    source.filter { container ->
                        val searchIndex =
                            container.store.getSearchIndex(viewModel.resManager).lowercase()
                        // A store matches only if every query word occurs in its lowercased search
                        // index, so the query "main st" needs both "main" and "st". It must also
                        // pass matchesFilters.
                        words.all { searchIndex.contains(it) } &&
                            viewModel.matchesFilters(container)
                    }
                } else
                    source.filter { container ->
                        viewModel.matchesFilters(container)
                    }
            }
        } catch (e: Throwable) {
            // On any throwable, the error is reported and logged and the method returns early. The
            // pending list, the page and the load state are then left untouched.
            viewModel.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            AppLogger.logException(e)
            return
        }
        // Containers that toRecyclerItem maps to null are dropped. Page 0 is filled from the same
        // list that is stored as pendingList.
        val result = ArrayList(filtered.mapNotNull(viewModel::toRecyclerItem))
        viewModel.pendingList = result
        viewModel.fillPage(0, result)
        viewModel.loadState.setValue(RequestState.Idle)
    }
}
