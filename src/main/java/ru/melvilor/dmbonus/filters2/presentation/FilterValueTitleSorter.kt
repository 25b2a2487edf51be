/*
 * Sorts filter values by title exactly as FilterValueTitleComparator does, so the two are
 * interchangeable as comparators.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId

class FilterValueTitleSorter : Comparator<FilterValueWithUniqueId> {
    override fun compare(a: FilterValueWithUniqueId, b: FilterValueWithUniqueId): Int {
        return compareValues(a.title, b.title)
    }
}
