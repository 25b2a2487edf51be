/*
 * Merges a result from a single-filter screen into the view model's current goods filter, then
 * refreshes the filter screen. Only FilterOneResult is handled. Each of its three parts (value
 * selections, ranges, range shortcuts) is applied only when non-null. updateFilters runs after
 * every such result, even when all three parts are null.
 */
package ru.melvilor.dmbonus.filters2.presentation

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

/**
 * Applies a single-filter result to the current goods filter.
 */
class FilterResultObserver(private val viewModel: FiltersSecondViewModel) : Observer<GoodsFilterResult> {
    override fun onChanged(goodsFilterResult: GoodsFilterResult) {
        val vm = viewModel
        // Any other GoodsFilterResult subtype falls through and changes nothing.
        when (goodsFilterResult) {
            is GoodsFilterResult.FilterOneResult -> {
                val selectedFilter = goodsFilterResult.selectedFilter
                if (selectedFilter != null) {
                    // Replaces every selection for this filter's key and keeps the rest; e.g.
                    // {color:red, size:M} with filterId color and result {color:blue} becomes
                    // {size:M, color:blue}.
                    val newFilter = mutableSetOf<FilterKeyIdWithType>()
                    vm.goodsFilter.filtersSelected.forEach {
                        if (it.valueKey != goodsFilterResult.filterId) {
                            newFilter.add(it)
                        }
                    }
                    newFilter.addAll(selectedFilter)
                    vm.goodsFilter.filtersSelected = newFilter
                    // putAll overwrites the entries for keys present in newFilter and leaves other
                    // keys' entries as they were.
                    vm.selectedValuesByKey.putAll(newFilter.groupBy { it.valueKey })
                }
                val selectedFilterRange = goodsFilterResult.selectedFilterRange
                if (selectedFilterRange != null) {
                    vm.goodsFilter.filtersRangesSelected = selectedFilterRange
                }
                val selectedRangesShortcuts = goodsFilterResult.selectedRangesShortcuts
                if (selectedRangesShortcuts != null) {
                    vm.goodsFilter.filtersRangesShortcutSelected = selectedRangesShortcuts.toMutableSet()
                    // Reapplies the configuration only when shortcuts came back, before the
                    // general refresh below.
                    vm.applyFiltersConfiguration()
                }
                vm.updateFilters()
            }
        }
    }
}
