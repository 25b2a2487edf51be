/*
 * Handles a tap on a fast filter chip. A delivery-speed key or a toggle-type filter is flipped in
 * place and applied at once as a delivery filter result. Any other key opens the filter search
 * page, unless it is the same key as the previous tap.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

public class FilterToggleAction(
    private val filterKey: String,
    private val filterKeyId: FilterKeyIdWithType?,
    private val presenter: CatalogFastFiltersDelegate,
    private val showAsSecondPage: Boolean,
) : Function5<GoodsList, GoodsFilter, GoodsFilter, GoodsList, @ParameterName(name = "id") String, Unit> {
    override fun invoke(gL: GoodsList, g: GoodsFilter, gInitial: GoodsFilter, gLInitial: GoodsList, id: String) {
        val filterKey: String = filterKey
        val isPriority = filterKey == "delivery.speed_to"
        val filterKeyId = filterKeyId
        val isPriorityId = filterKeyId?.filterType == FilterType.TOGGLE.value
        // The presenter remembers the last key handled here, so a repeated tap on the same
        // ordinary key does nothing, while priority and toggle keys pass every time.
        if (presenter.lastPriorityStoreId != filterKey || isPriority || isPriorityId) {
            presenter.lastPriorityStoreId = filterKey
            g.filtersOneSelected = g.filtersSelected
            if (isPriority || isPriorityId) {
                val valueKey = filterKeyId?.valueKey
                val isSelected = g.filtersSelected.find { it == filterKeyId }
                // Every selected entry that shares the tapped value key is dropped first, and the
                // tapped one is then added only if it was not selected. With {A, B} on one value
                // key, tapping B leaves {}, and tapping C gives {C}.
                g.filtersSelected = g.filtersSelected.filterNot {
                    it.valueKey == valueKey
                }.toMutableSet()
                if (isSelected != null) {
                    g.filtersSelected.remove(filterKeyId)
                } else if (filterKeyId != null) {
                    g.filtersSelected.add(filterKeyId)
                }
                presenter.applyFastFilterResult(GoodsFilterResult.Filter(
                    filter = g,
                    isDelivery2Search = presenter.isFilter2DeliveryEnabled(),
                    isDelivery = true,
                ))
            } else {
                // Without a catalog screen nothing opens, but the last key and the one-selected
                // copy have already been updated.
                presenter.catalogScreen?.let { screen ->
                    presenter.filtersNavigator.openSearch(
                        screen.uuid + "FilterSecondPage",
                        screen.uuid + "FilterSecondPageSecond",
                        id,
                        gL,
                        gLInitial,
                        g.deepCopy(),
                        gInitial.deepCopy(),
                        showAsSecondPage,
                        false,
                        true,
                    )
                }
            }
        }
    }
}
