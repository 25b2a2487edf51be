/*
 * Counts, for a store list, how many stores would match each filter option under the active
 * filters, and returns the totals as a StoreFilters.FilterCounter. Each store is tested once
 * against the MAIN and OTHERS groups through the StoreFilters matchers, and which tests pass
 * decides which counters rise. With a null store list every count is zero.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter

class FilterCountLambda(
    private val stores: List<MapStoreModel>?,
    private val storeFilters: StoreFilters,
    private val filters: List<StoreFilter>,
    private val ids: MapStoreProductsAvailability?
) {
    fun count(): StoreFilters.FilterCounter {
        var allTodayCount = 0
        var allCount = 0
        var shopsCount = 0
        var possCount = 0
        var fittingAvailableCount = 0
        var partialCheckoutCount = 0
        var returnAvailableCount = 0
        var cardPayAvailableCount = 0
        var favoriteCount = 0

        stores?.forEach { model ->
            val matchesMainFilter =
                StoreFilters.matchesMainFilters(
                    model = model,
                    filters = filters
                )

            val matchesOtherFilter =
                StoreFilters.matchesOtherFilters(
                    model = model,
                    filters = filters,
                    ids = ids
                )

            // Favorites are counted for every store, whatever the active filters.
            if (model.favorite) favoriteCount++
            if (matchesOtherFilter) {
                // Store and POS counts ignore the MAIN filters, so they show how many of each type
                // would appear if that type were picked. For example, with a Shops MAIN filter and
                // a Fitting OTHERS filter active, a POS with fitting available still raises
                // possCount. Types other than STORE and POS are counted in neither.
                when (model.type) {
                    StoreType.STORE -> shopsCount++
                    StoreType.POS -> possCount++
                }
            }

            if (matchesMainFilter && matchesOtherFilter) {
                // Availability counts come from ids, so they stay zero when ids is null; a null
                // store id is looked up as an empty string.
                if (ids?.availableTodayAll?.contains(model.id.orEmpty()) == true) allTodayCount++
                if (ids?.availableAll?.contains(model.id.orEmpty()) == true) allCount++
                if (model.fittingAvailable == true) fittingAvailableCount++
                if (model.partialCheckoutAvailable == true) partialCheckoutCount++
                if (model.returnAvailable == true) returnAvailableCount++
                if (model.cardPayAvailable) cardPayAvailableCount++
            }
        }

        return StoreFilters.FilterCounter(
            allToday = allTodayCount,
            all = allCount,
            shopsCount = shopsCount,
            poss = possCount,
            fittingAvailable = fittingAvailableCount,
            partialCheckoutAvailable = partialCheckoutCount,
            returnAvailable = returnAvailableCount,
            cardPayAvailable = cardPayAvailableCount,
            favoriteCount = favoriteCount
        )
    }
}
