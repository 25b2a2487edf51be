/*
 * Filters a store list by a free-text query and by the active filters. A non-empty query is split
 * into lowercase tokens, and each token must appear as a substring of the store's lowercased
 * search index; with an empty query only the filters apply. Both paths use the same filter test.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter

class StoreSearchLambda(
    private val query: String,
    private val stores: List<MapStoreModel>,
    private val storeFilters: StoreFilters,
    private val activeFilters: ArrayList<StoreFilter>,
    private val ids: MapStoreProductsAvailability?
) {
    fun search(): List<MapStoreModel> {
        if (query.isNotEmpty()) {
            // Splits on runs of whitespace or non-word characters, together with any dots around
            // them; for example, "Main st. 5" becomes main, st, 5. Empty pieces, such as one left
            // by a leading separator, are dropped.
            val searchQueries = query.lowercase()
                .split(Regex("\\.*(\\s+|\\W+)\\.*"))
                .filter { it.isNotEmpty() }
            val searchQueriesWithTrim = searchQueries.map { it.trim() }
            // Every ё in the tokens becomes е before matching.
            val searchQueriesWithYoE = searchQueriesWithTrim.map { it.replace("ё", "е") }
            return stores.filter { store ->
                val searchIndex = store.getSearchIndex(storeFilters.resManager).lowercase()
                // && binds tighter than ||, so the filter part reads isEmpty || (MAIN && OTHERS).
                searchQueriesWithYoE.all { searchIndex.contains(it) } &&
                    (
                        activeFilters.isEmpty() ||
                            StoreFilters.matchesMainFilters(
                                model = store,
                                filters = activeFilters
                            ) &&
                            StoreFilters.matchesOtherFilters(
                                model = store,
                                filters = activeFilters,
                                ids = ids
                            )
                        )
            }
        }

        return stores.filter {
            activeFilters.isEmpty() ||
                StoreFilters.matchesMainFilters(
                    model = it,
                    filters = activeFilters

                ) &&
                StoreFilters.matchesOtherFilters(
                    model = it,
                    filters = activeFilters,
                    ids = ids
                )
        }
    }
}
