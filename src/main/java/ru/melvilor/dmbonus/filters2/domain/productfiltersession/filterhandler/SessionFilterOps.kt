/*
 * Reads and edits the goods filter held by a ProductFilterSession. The add, remove and applyFilter
 * paths each take the session's filter from getFilterCopy, change its selection collections, and
 * write the result back with setGoodsFilter. Each such call is one read and one write of session
 * state. buildFilterMap turns a GoodsFilter into a map of FilterSelection values keyed by filter
 * id. applyFilter takes one of those values and clears the matching part of the session's filter,
 * undoing the key renames that buildFilterMap makes.
 */
package ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.toSingleSelection
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Filter operations for product filter session.
 */
object SessionFilterOps {

    /**
     * Adds selected filter to filtersSelected of current filter.
     */
    fun addSelectedFilter(filterKeyIdWithType: FilterKeyIdWithType, productFilterSession: ProductFilterSession) {
        // The edited list reaches the session only through the setGoodsFilter call below.
        val filter = productFilterSession.getFilterCopy()
        val newFiltersSelected = filter.filtersSelected.apply {
            add(filterKeyIdWithType)
        }
        productFilterSession.setGoodsFilter(
            filter.copy(filtersSelected = newFiltersSelected)
        )
    }

    /**
     * Removes selected filter from filtersSelected of current filter.
     */
    fun removeSelectedFilter(filterKeyIdWithType: FilterKeyIdWithType, productFilterSession: ProductFilterSession) {
        val filter = productFilterSession.getFilterCopy()
        val newFiltersSelected = filter.filtersSelected.apply {
            remove(filterKeyIdWithType)
        }
        productFilterSession.setGoodsFilter(
            filter.copy(filtersSelected = newFiltersSelected)
        )
    }

    /**
     * Converts GoodsFilter to Map<String, FilterSelection>.
     */
    fun buildFilterMap(goodsFilter: GoodsFilter): Map<String, FilterSelection> {
        // Sections are added in a fixed order, and putAll overwrites equal keys, so a later
        // section wins. For example, a TOGGLE entry with the same valueKey as a SINGLE entry
        // replaces it. The Category entry is always present, with an empty id and alias when the
        // filter has none.
        val resultMap = mutableMapOf<String, FilterSelection>()

        // CATEGORY category
        resultMap.putAll(
            mapOf(
                "Category" to FilterSelection.CategorySelection(
                    category = Category(
                        id = goodsFilter.categoryId.orEmpty(),
                        alias = goodsFilter.categoryAlias.orEmpty()
                    )
                )
            )
        )

        // SINGLE category
        resultMap.putAll(
            goodsFilter.filtersSelected
                .filter { it.filterType == FilterType.SINGLE.value || it.filterType == FilterType.DELIVERY_SPEED.value }
                .associate { it.valueKey to it.toSingleSelection() }
        )

        // TOGGLE category
        resultMap.putAll(
            goodsFilter.filtersSelected
                .filter { it.filterType == FilterType.TOGGLE.value }
                .associate { it.valueKey to FilterSelection.ToggleSelection(it.valueKey, it) }
        )

        // MULTIPLE category
        resultMap.putAll(
            goodsFilter.filtersSelected
                .filter { it.filterType == FilterType.MULTIPLE.value }
                .groupBy { it.valueKey }.values
                .flatMap { sameValueKeys ->
                    sameValueKeys.map {
                        // Every entry in a valueKey group produces the same pair, so the map keeps
                        // one MultipleSelection per valueKey. Two MULTIPLE entries with valueKey
                        // brand give one brand entry whose valueFilterKeys holds both entries
                        // mapped to true.
                        it.valueKey to FilterSelection.MultipleSelection(
                            filterId = it.valueKey,
                            valueFilterKeys = sameValueKeys.associateWith { true }
                        )
                    }
                }
        )

        // RANGE category
        resultMap.putAll(
            goodsFilter.filtersRangesSelected
                .map { (filterKey, range) ->
                    val shortcutSelection = goodsFilter.filtersRangesShortcutSelected.find {
                        // The first shortcut whose filterId ends with the range key is attached,
                        // and null is attached when none matches.
                        it.filterId.endsWith(filterKey)
                    }

                    // The stored range key price.price is exposed as price, and applyFilter maps
                    // it back.
                    val key = if (filterKey == "price.price") "price" else filterKey

                    key to FilterSelection.RangeSelection(
                        filterId = key,
                        range = range,
                        shortcut = shortcutSelection,
                    )
                },
        )

        // Product receiving
        if (goodsFilter.isProductsFromAllSelected) {
            // This entry is added only when the flag is set, so an unset flag yields no
            // ReceivingAddress entry.
            resultMap["ReceivingAddress"] = FilterSelection.ReceivingAddressSelection(
                isProductsFromAllSelected = true
            )
        }

        return resultMap
    }

    /**
     * Resets the given selection in the session's current filter.
     */
    fun applyFilter(
        filter: FilterSelection,
        productFilterSession: ProductFilterSession,
    ) {
        // Each branch clears only the part of the filter that its selection type came from in
        // buildFilterMap.
        when (filter) {
            is FilterSelection.SingleSelection -> {
                val filterToEdit = productFilterSession.getFilterCopy()
                val filtersSelected = filterToEdit.filtersSelected.apply {
                    // Removes every entry whose valueKey equals the selection's filterId, not just
                    // the first.
                    removeIf(ValueKeyMatcher(filter)::invoke)
                }
                productFilterSession.setGoodsFilter(
                    filterToEdit.copy(
                        filtersSelected = filtersSelected,
                    ),
                )
            }

            is FilterSelection.RangeSelection -> {
                // Undoes the price rename from buildFilterMap so that the stored key price.price
                // is matched.
                val key = if (filter.filterId == "price") "price.price" else filter.filterId
                val filterToEdit = productFilterSession.getFilterCopy()
                // Keeps every range except the one stored under key, in a new HashMap.
                val filtersRangesSelected = filterToEdit.filtersRangesSelected
                    .filterTo(HashMap()) { it.key != key }

                // A shortcut is dropped when its id ends with the key, as buildFilterMap matches it.
                val filtersRangesShortcutSelected = filterToEdit.filtersRangesShortcutSelected
                    .filterTo(LinkedHashSet()) { !it.filterId.endsWith(key) }

                productFilterSession.setGoodsFilter(
                    filterToEdit.copy(
                        filtersRangesSelected = filtersRangesSelected,
                        filtersRangesShortcutSelected = filtersRangesShortcutSelected,
                    ),
                )
            }

            is FilterSelection.CategorySelection -> {
                // Resets the first five GoodsFilter fields
                productFilterSession.setGoodsFilter(
                    productFilterSession.getFilterCopy().copy(null, null, null, null, false),
                )
            }

            is FilterSelection.ToggleSelection -> {
                val filterToEdit = productFilterSession.getFilterCopy()
                val filtersSelected = filterToEdit.filtersSelected.apply {
                    // Removes only the exact entry carried by the toggle selection, not other
                    // entries with the same valueKey.
                    remove(filter.filter)
                }

                productFilterSession.setGoodsFilter(
                    filterToEdit.copy(filtersSelected = filtersSelected),
                )
            }

            is FilterSelection.ReceivingAddressSelection -> {
                productFilterSession.setGoodsFilter(
                    productFilterSession.getFilterCopy().copy(
                        isProductsFromAllSelected = false,
                    ),
                )
            }

            is FilterSelection.MultipleSelection -> {
                // Each key of valueFilterKeys is a FilterKeyIdWithType removed through
                // removeSelectedFilter, so the session is read and written once per key. The map's
                // Boolean values are ignored.
                filter.valueFilterKeys.forEach { (valueFilter) ->
                    removeSelectedFilter(valueFilter, productFilterSession)
                }
            }
        }
    }
}
