/*
 * Sorts filter values so that selected ones come before unselected ones.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import kotlin.comparisons.compareValues

/**
 * Orders selected filter values first.
 */
class SelectedFirstComparator(private val selectedKeys: ArrayList<FilterKeyIdWithType>) : Comparator<FilterValueWithUniqueId> {
    /**
     * Negation maps selected to false, and false sorts before true. Values with equal status
     * compare as 0, so a stable sort keeps their order.
     */
    override fun compare(filter1: FilterValueWithUniqueId, filter2: FilterValueWithUniqueId) =
        compareValues(!selectedKeys.contains(filter1.filterKeyIdWithType), !selectedKeys.contains(filter2.filterKeyIdWithType))
}
