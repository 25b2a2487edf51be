/*
 * Compares filter values alphabetically by title for sorting.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import kotlin.comparisons.compareValues

/**
 * Orders filter values by title.
 */
class FilterTitleComparator : Comparator<FilterValueWithUniqueId> {
    /**
     * compareValues puts a null title before any non-null one.
     */
    override fun compare(filter1: FilterValueWithUniqueId, filter2: FilterValueWithUniqueId) =
        compareValues(filter1.title, filter2.title)
}
