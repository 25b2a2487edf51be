/*
 * Orders filter values by title with compareValues, which also puts nulls first if the title can
 * be null.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId

class FilterValueTitleComparator : Comparator<FilterValueWithUniqueId> {
    override fun compare(o1: FilterValueWithUniqueId, o2: FilterValueWithUniqueId): Int {
        return compareValues(o1.title, o2.title)
    }
}
