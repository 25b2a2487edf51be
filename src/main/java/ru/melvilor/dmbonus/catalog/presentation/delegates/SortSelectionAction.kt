/*
 * Opens the filter results screen for sorting, keyed by the catalog screen's uuid, with a deep
 * copy of the goods filter and the delivery filters.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class SortSelectionAction(
    private val presenter: CatalogFastFiltersDelegate,
) : (GoodsList, GoodsFilter, DeliveryFiltersModel, CatalogScreenView) -> Unit {
    override fun invoke(gL: GoodsList, g: GoodsFilter, f: DeliveryFiltersModel, screen: CatalogScreenView) {
        // When the screen has no category2, no default sort is passed.
        presenter.catalogNavigator.openFilterResults(
            id = screen.uuid + "SortSelection",
            filter = g.deepCopy(),
            delivery = f,
            category = screen.category2?.defaultSort
        )
    }
}
