/*
 * Assembles the filter screen's item list and publishes it to filterItems, then updates the
 * buttons. An optional category block comes first. Next is an optional receiving block, which
 * holds the receiving control, a delivery-speed filter and a store/all switch. Filter blocks
 * follow, then an optional "show all" item and a trailing spacer. Collapse state comes from
 * goodsFilter.filtersExpanded and visibleFiltersCount.
 */
package ru.melvilor.dmbonus.filters2.presentation

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ChangeViewModeTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.ui.filterReceivingBlock.ReceivingControlContainerItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentMapper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the complete filters list: category block, receiving control, and individual filter blocks.
 */
class FiltersListBuilder(private val viewModel: FiltersSecondViewModel) : (List<FilterWithUniqueId>, Int) -> Unit {
    override fun invoke(currentFilters: List<FilterWithUniqueId>, visibleFiltersCount: Int) {
        val vm = viewModel
        val items = ArrayList<StatefulViewItem<*>>()
        if (vm.isCategoryFilterEnabled.value) {
            // A missing category list becomes empty, and a selected category whose alias is not in
            // that list is passed as null.
            val cats = vm.categories ?: emptyList()
            items.add(vm.filterCategoryMapper.buildState(
                visible = vm.isFilterSectionVisible(),
                categories = cats,
                selectedCategory = vm.selectedCategory?.takeIf { it.alias in cats.map { c -> c.alias } },
                onCategoryClick = vm::categoryClick,
                onShowAllClick = vm::buttonNarrowClick,
                withShortPadding = false,
                isWriteOffStyle = vm.isDarkStyle(),
                firstSearchRedirectCategory = vm.initialGoodsList?.meta?.category.let { category ->
                    if (vm.goodsFilter.isSpecifyCategory || vm.goodsFilter.isSearchAllClicked) {
                        // With category specifying or search-all active, the redirect category is
                        // kept only on a non-zoo build with alias "zoozavr", otherwise null; in
                        // other cases it passes unchanged. Plain let runs even for a null
                        // category.
                        category.takeIf { !vm.buildConfigProvider.isZooBuild() && it?.alias == "zoozavr" }
                    } else category
                }
            ))
        }
        val selectedKeysBeforeBlocks = vm.getSelectedFilterKeys(currentFilters)
        val receivingControl = vm.buildReceivingControl()
        // Takes the first delivery-speed filter that has values; it stays in currentFilters as
        // well.
        val deliverySpeedFilter = currentFilters.firstOrNull { !it.values.isNullOrEmpty() && it.type == FilterType.DELIVERY_SPEED.value }
        val deliverySpeedSingleState = deliverySpeedFilter?.let { vm.buildSingleFilterItem(it, selectedKeysBeforeBlocks) }
        if (receivingControl != null || deliverySpeedSingleState != null) {
            val isDark = vm.isDarkStyle()
            // The switch segment is built only when this second call returns a value and the
            // optional required address flag is on.
            val text = vm.buildReceivingControl()
            val receivingSegmentState = if (text != null && vm.isOptionalRequiredAddress.value) {
                val requiredAddress = vm.dmPreferences.getRequiredAddress()
                val deliveryDestinationType = vm.receivingControlMapper.map(requiredAddress?.storeType, requiredAddress?.type)
                ReceivingSegmentMapper.getState(
                    type = deliveryDestinationType,
                    isSelected = vm.goodsFilter.isProductsFromAllSelected,
                    text = text,
                    receivingControlIsAvailable = true,
                    resManager = vm.resManager,
                    onSwitchClick = { newValue ->
                        val old = vm.goodsFilter.isProductsFromAllSelected
                        if (old != newValue) {
                            vm.goodsFilter = vm.goodsFilter.copy(isProductsFromAllSelected = newValue)
                            vm.updateFilters()
                        }
                        val search = vm.goodsFilter.search
                        val view = if (newValue) "all" else "store"
                        val prev = if (old) "all" else "store"
                        val context = if (search.isNullOrEmpty()) "listing" else "search"
                        vm.catalogAnalytics.trackChangeViewMode(ChangeViewModeTrackable(view, prev, context))
                    }
                )
            } else null
            // The container is added when either the receiving control or the delivery-speed state
            // exists.
            items.add(ReceivingControlContainerItem.State("receiving_method", receivingControl, isDark, deliverySpeedSingleState, receivingSegmentState))
        }
        val selectedKeys = vm.getSelectedFilterKeys(currentFilters)
        // Filters beyond the visible ones that were already selected when the screen opened
        val filtersSelectedAtStart = currentFilters.drop(visibleFiltersCount).filter {
            // A range counts as selected by the key "id.id", e.g. id "price" looks up
            // "price.price"; types other than MULTIPLE, SINGLE and RANGE never count.
            when (it.type) {
                FilterType.MULTIPLE.value, FilterType.SINGLE.value -> vm.goodsFilterAtStart.getFilterSelectedCount(it.id) > 0
                FilterType.RANGE.value -> vm.goodsFilterAtStart.filtersRangesSelected["${it.id}.${it.id}"] != null
                else -> false
            }
        }
        // When collapsed, the first visibleFiltersCount filters are shown, then the hidden ones
        // that were selected at start are appended.
        vm.buildFilterItems(if (vm.goodsFilter.filtersExpanded) currentFilters else currentFilters.take(visibleFiltersCount), selectedKeys, items)
        if (!vm.goodsFilter.filtersExpanded) vm.buildFilterItems(filtersSelectedAtStart, selectedKeys, items)
        // With 10 filters, 4 visible and 2 selected at start, 10 > 6 adds "show all"; with 6
        // filters it is omitted.
        if (!vm.goodsFilter.filtersExpanded && currentFilters.size > visibleFiltersCount + filtersSelectedAtStart.size) {
            // The dark style picks a different label and text style.
            items.add(FiltersShowAllItem.State("filterShowAll", TextValueState(vm.resManager.getString(if (vm.isDarkStyle()) R.string.all_filters else R.string.filter_expand_all_filters),
                if (vm.isDarkStyle()) TextStyleValue.Res(R.style.Bold_135B_Secondary) else TextStyleValue.Res(R.style.Bold_125B_Secondary)), vm::expandFilters, vm.isDarkStyle()))
        }
        // A fixed spacer of 28dp top and bottom ends the list.
        items.add(DmTextItem.State("paddingForFilters", padding = DpRect(0.dp, 28.dp, 0.dp, 28.dp)))
        // The list is published before updateButtons runs.
        vm.filterItems.value = items
        vm.updateButtons()
    }
}
