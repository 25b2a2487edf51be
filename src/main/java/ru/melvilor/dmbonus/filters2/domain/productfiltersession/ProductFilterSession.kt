/*
 * Keeps one product-filter session's state: a map of filter selections keyed by filter id, plus a
 * GoodsFilterData snapshot saved through the session data holder. loadFilters must run first,
 * because it fills the current, initial and start selection maps and the snapshot from stored
 * data. updateFilter and resetFilter then pass each selection to the SessionFilterOps handler,
 * which receives the session itself. Both finish with notifyChanged, which saves the snapshot and
 * pushes the current map to filterUpdatesFlow. The deprecated getFilterCopy and setGoodsFilter
 * read and replace the GoodsFilter inside the snapshot.
 */
package ru.melvilor.dmbonus.filters2.domain.productfiltersession

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.core.domain.ProductFilterData
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler.SessionFilterOps
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

class ProductFilterSession(
    sessionDataKey: SessionDataKey,
    private val sessionDataHolder: SessionDataHolder<GoodsFilterData>,
    private val goodsFilterHandler: SessionFilterOps
) : FilterStateHolder(
    sessionDataKey = sessionDataKey,
    productFilterData = ProductFilterData()
) {

    /**
     * Current selections by key; this same map instance is emitted on each change, so collectors
     * also see later changes made to it.
     */
    private val filters: ConcurrentHashMap<String, FilterSelection> = ConcurrentHashMap()
    /**
     * Rebuilt from the snapshot's initialFilter on every loadFilters call.
     */
    private val initialFilters: ConcurrentHashMap<String, FilterSelection> = ConcurrentHashMap()
    /**
     * Filled only by a loadFilters call that finds it empty, so later loads keep the first start
     * selections.
     */
    private val startFilters: ConcurrentHashMap<String, FilterSelection> = ConcurrentHashMap()

    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never fails, and a
     * subscriber that arrives late gets nothing until the next change.
     */
    private val filterUpdates = MutableSharedFlow<ConcurrentHashMap<String, FilterSelection>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val filterUpdatesFlow: SharedFlow<ConcurrentHashMap<String, FilterSelection>> = filterUpdates

    /**
     * Snapshot written by notifyChanged and setGoodsFilter, and replaced as a whole by
     * loadFilters.
     */
    private var filterData = GoodsFilterData()

    override fun selectFilter(filterId: String): FilterSelection? {
        return filters[filterId]
    }

    /**
     * Only a selection that was actually stored goes to applyFilter and causes a save and an emit;
     * an unknown id returns null with no side effects.
     */
    override fun resetFilter(filterId: String): FilterSelection? {
        return filters.remove(filterId)?.also { filter ->
            goodsFilterHandler.applyFilter(filter, this)
            notifyChanged()
        }
    }

    /**
     * Branches on the selection type and changes the GoodsFilter either through setGoodsFilter or
     * through the handler.
     */
    override fun updateFilter(filter: FilterSelection) {
        when (filter) {
            is FilterSelection.CategorySelection -> {
                setGoodsFilter(
                    getFilterCopy().copy(
                        categoryAlias = filter.category.alias,
                        categoryId = filter.category.id,
                        categoryName = filter.category.name,
                        categorySite = filter.category.site
                    )
                )
            }

            is FilterSelection.MultipleSelection -> {
                filter.valueFilterKeys.forEach { (multipleFilter, isSelected) ->
                    if (isSelected) {
                        goodsFilterHandler.addSelectedFilter(multipleFilter, this)
                    } else {
                        goodsFilterHandler.removeSelectedFilter(multipleFilter, this)
                    }
                }
            }

            is FilterSelection.RangeSelection -> {
                val goodsFilter = getFilterCopy()
                val rangeMap = goodsFilter.filtersRangesSelected

                // Example: a range with filterId "price" is written under "price.price" in
                // filtersRangesSelected, while an id such as "weight" is used unchanged.
                val key =
                    if (filter.filterId == KEY_PRICE) {
                        RANGE_PRICE_KEY
                    } else {
                        filter.filterId
                    }

                rangeMap[key] = filter.range

                // Clearing first keeps at most one shortcut: the new one, or none when the
                // selection carries no shortcut.
                goodsFilter.filtersRangesShortcutSelected.clear()

                filter.shortcut?.let {
                    goodsFilter.filtersRangesShortcutSelected.add(it)
                }

                setGoodsFilter(
                    goodsFilter.copy(
                        filtersRangesSelected = rangeMap,
                        filtersRangesShortcutSelected = goodsFilter.filtersRangesShortcutSelected
                    )
                )
            }

            is FilterSelection.SingleSelection -> {
                val keySelectableFilter = filter.valueFilterKey
                // Selecting the same single choice again turns it off: the handler removes it, the
                // entry is deleted, and the early return skips re-storing it below.
                if (containsFilter(filter).not()) {
                    goodsFilterHandler.applyFilter(filter, this)
                    goodsFilterHandler.addSelectedFilter(keySelectableFilter, this)
                } else {
                    goodsFilterHandler.removeSelectedFilter(keySelectableFilter, this)
                    filters.remove(filter.key)
                    notifyChanged()
                    return
                }
            }

            is FilterSelection.ToggleSelection -> {
                // A toggle already stored goes to applyFilter; a new one is added through its
                // inner filter.
                if (containsFilter(filter)) {
                    goodsFilterHandler.applyFilter(filter, this)
                } else {
                    goodsFilterHandler.addSelectedFilter(filter.filter, this)
                }
            }

            is FilterSelection.ReceivingAddressSelection -> {
                // Only the first receiving-address selection sets isProductsFromAllSelected; a
                // repeated one just re-stores the selection below.
                if (!containsFilter(filter)) {
                    val goodsFilter = getFilterCopy()
                    setGoodsFilter(goodsFilter.copy(
                        isProductsFromAllSelected = true
                    ))
                }
            }
        }

        // Every branch but a single choice toggled off ends here, so the selection is stored
        // under its key and saved whichever path ran.
        filters[filter.key] = filter
        notifyChanged()
    }

    /**
     * Removes the stored session data and the current selections and resets productFilterData; it
     * emits nothing, so subscribers keep the last map they received.
     */
    fun reset() {
        sessionDataHolder.remove()
        filters.clear()
        productFilterData = ProductFilterData()
    }

    @Deprecated(
        message = "Используйте методы getFilter/getFilters. Данный метод предназначет только для обратной соместимости."
    )
    /**
     * updateFilter builds its category, range and receiving-address changes on this result and
     * writes them back through setGoodsFilter.
     */
    fun getFilterCopy(): GoodsFilter {
        return filterData.filter.deepCopy()
    }

    /**
     * Range and receiving-address selections are matched by map key alone (filterId for ranges,
     * key for addresses), so a new range for the same id counts as present; the other types need
     * an equal stored value.
     */
    fun containsFilter(filter: FilterSelection): Boolean {
        return when (filter) {
            is FilterSelection.CategorySelection -> filters.containsValue(filter)
            is FilterSelection.MultipleSelection -> filters.containsValue(filter)
            is FilterSelection.RangeSelection -> filters.containsKey(filter.filterId)
            is FilterSelection.SingleSelection -> filters.containsValue(filter)
            is FilterSelection.ToggleSelection -> filters.containsValue(filter)
            is FilterSelection.ReceivingAddressSelection -> filters.containsKey(filter.key)
        }
    }

    internal suspend fun loadFilters() {
        // The local var shadows the property until the final assignment; inside with, this refers
        // to the loaded data.
        var filterData = sessionDataHolder.get() ?: GoodsFilterData()

        with(filterData) {
            val currentFilter = filter
            val currentStartFilter = startFilter

            productFilterData = ProductFilterData(
                isSpecifyCategory = currentFilter.isSpecifyCategory,
                search = currentFilter.search,
                brandId = currentFilter.initialBrandId,
                isSearchAllClicked = currentFilter.isSearchAllClicked
            )

            // Both maps are cleared before refilling so that selections from a previous load do
            // not survive.
            filters.clear()
            initialFilters.clear()

            filters.putAll(goodsFilterHandler.buildFilterMap(currentFilter))
            initialFilters.putAll(goodsFilterHandler.buildFilterMap(initialFilter))

            if (startFilters.isEmpty()) {
                startFilters.putAll(goodsFilterHandler.buildFilterMap(currentStartFilter ?: currentFilter))

                // When no start filter was stored, the current filter becomes the start filter in
                // the snapshot; this is saved only on the next store.
                if (currentStartFilter == null) {
                    filterData = this.copy(startFilter = currentFilter)
                }
            }
        }

        // Here this is the session, so the loaded and possibly amended data replaces the snapshot.
        this.filterData = filterData
    }

    /**
     * Сохраняет текущие фильтры в хранилище [sessionDataHolder] и уведомляет подписчиков об обновлении.
     */
    private fun notifyChanged() {
        // Stores the snapshot and then emits the filters map itself; tryEmit does not suspend, so
        // non-suspending callers can use it.
        sessionDataHolder.store(filterData)
        filterUpdates.tryEmit(filters)
    }

    /**
     * Полностью заменяет текущий набор фильтров
     */
    @Deprecated(
        message = "Используйте методы getFilter/getFilters. Данный метод предназначет только для обратной соместимости."
    )
    /**
     * Saves the new snapshot but does not emit; updateFilter emits afterwards through
     * notifyChanged.
     */
    fun setGoodsFilter(goodsFilter: GoodsFilter) {
        filterData = filterData.copy(filter = goodsFilter)

        sessionDataHolder.store(filterData)
    }

    companion object {

        /**
         * A range whose filterId equals KEY_PRICE is saved under RANGE_PRICE_KEY in
         * filtersRangesSelected.
         */
        private const val KEY_PRICE = "price"
        private const val RANGE_PRICE_KEY = "price.price"
    }
}
