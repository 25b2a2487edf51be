/*
 * Switches the catalog between all products and store-only products, shows or hides fast filters
 * to match, and reports the old and new modes to analytics.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ChangeViewModeTrackable

class AllProductsToggleHandler(
    private val receiver: CatalogFastFiltersDelegate
) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    override fun invoke(isAll: kotlin.Boolean) {
        // This is read before anything changes so that analytics gets the previous mode. A missing
        // screen or filter counts as store.
        val wasAll = receiver.catalogScreen?.getFilter2()?.isProductsFromAllSelected == true
        receiver.catalogScreen?.setFastFiltersVisible(isAll)
        receiver.catalogAnalytics.track(ChangeViewModeTrackable(
            if (isAll) "all" else "store",
            if (wasAll) "all" else "store",
            if (receiver.startPoint == StartPoint.FILTER_SEARCH_GOODS_LIST) "search" else "listing",
        ))
        receiver.quickViewManager.apply { if (quickViewFlow.value) storage.setQuickView(isAll) }
    }
}
