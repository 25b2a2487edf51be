/*
 * A zero-argument callback that passes the catalog screen's goods, filter2 and selectedFilter,
 * plus a new GoodsListFilterHandler, to withNonNull.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.utils.withNonNull

class ReloadGoodsFunction(private val delegate: CatalogFastFiltersDelegate) : Function0<Unit> {

    override fun invoke() {
        withNonNull(delegate.catalogScreen?.goods, delegate.catalogScreen?.filter2, delegate.catalogScreen?.selectedFilter, GoodsListFilterHandler(delegate))
    }
}
