/*
 * Orders values by title with compareValues, which uses natural order and puts null before any
 * non-null value.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId

class TitleComparator : Comparator<FilterValueWithUniqueId> {
    override fun compare(o: FilterValueWithUniqueId, o1: FilterValueWithUniqueId): Int {
        return compareValues(
            o.title,
            o1.title
        )
    }
}
