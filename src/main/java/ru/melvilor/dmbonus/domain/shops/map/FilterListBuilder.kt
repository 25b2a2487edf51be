/*
 * Turns a FilterCounter into the ordered list of StoreFilter options shown to the user. Each
 * option takes its count from currentCounts, and it is marked shown only when the same field of
 * previousCounts, passed through orZeroInt, is above zero, so an option can be shown with a count
 * of zero. build starts from an empty mutable list and fills it through the private buildList
 * extension.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.store.StoreFilter

class FilterListBuilder(
    val includeFavorites: Boolean,
    val currentCounts: StoreFilters.FilterCounter,
    val previousCounts: StoreFilters.FilterCounter?,
    val storeFilters: StoreFilters
) {
    fun build(): List<StoreFilter> = mutableListOf<StoreFilter>().apply {
        this.buildList(
            includeFavorites = includeFavorites,
            countStores = currentCounts,
            previousCountAllStores = previousCounts
        )
    }

    private fun MutableList<StoreFilter>.buildList(
        includeFavorites: Boolean,
        countStores: StoreFilters.FilterCounter,
        previousCountAllStores: StoreFilters.FilterCounter?,
    ) {
        // Favorites goes first, and only when includeFavorites is set; Shops and Poss always
        // follow it.
        if (includeFavorites) {
            this.add(
                StoreFilter.Favorites(
                    count = countStores.favoriteCount,
                    show = previousCountAllStores?.favoriteCount.orZeroInt() > 0
                )
            )
        }
        // Example: a previous shopsCount of 4 and a current one of 0 give Shops(count = 0, show =
        // true), while a previous shopsCount of 0 gives show = false whatever the current count.
        this.add(
            StoreFilter.Shops(
                count = countStores.shopsCount,
                show = previousCountAllStores?.shopsCount.orZeroInt() > 0
            )
        )
        this.add(
            StoreFilter.Poss(
                count = countStores.poss,
                show = previousCountAllStores?.poss.orZeroInt() > 0
            )
        )
        val allProductsFilter = StoreFilter.All(
            count = countStores.all,
            show = previousCountAllStores?.all.orZeroInt() > 0
        )
        // fastFilter follows includeFavorites, so AllToday is flagged as a fast filter only in the
        // layout that includes Favorites.
        val currentDayFilter = StoreFilter.AllToday(
            count = countStores.allToday,
            show = previousCountAllStores?.allToday.orZeroInt() > 0,
            fastFilter = includeFavorites
        )
        val troymaFilter = StoreFilter.Fitting(
            count = countStores.fittingAvailable,
            show = previousCountAllStores?.fittingAvailable.orZeroInt() > 0
        )
        val returnFilter = StoreFilter.ReturnAvailable(
            count = countStores.returnAvailable,
            show = previousCountAllStores?.returnAvailable.orZeroInt() > 0
        )
        val reversedListFilter = StoreFilter.PartialCheckout(
            count = countStores.partialCheckoutAvailable,
            show = previousCountAllStores?.partialCheckoutAvailable.orZeroInt() > 0
        )
        val payBarcodeFilter = StoreFilter.CardPayAvailable(
            count = countStores.cardPayAvailable,
            show = previousCountAllStores?.cardPayAvailable.orZeroInt() > 0
        )
        // With favorites the tail reads All, AllToday, Fitting, ReturnAvailable, PartialCheckout,
        // CardPayAvailable. Without them AllToday and All swap places, as do ReturnAvailable and
        // PartialCheckout, while Fitting and CardPayAvailable keep their positions.
        val filtersInOrder = listOf(
            allProductsFilter,
            currentDayFilter,
            troymaFilter,
            returnFilter,
            reversedListFilter,
            payBarcodeFilter
        )
        val filtersInReversedOrder = listOf(
            currentDayFilter,
            allProductsFilter,
            troymaFilter,
            reversedListFilter,
            returnFilter,
            payBarcodeFilter
        )
        // The order of the remaining filters depends on whether favorites are shown.
        addAll(if (includeFavorites) filtersInOrder else filtersInReversedOrder)
    }
}
