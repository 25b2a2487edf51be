/*
 * Comparator that puts values selected in a MultipleSelection ahead of the rest and treats values
 * in the same state as equal.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

class SelectedFirstComparator(
    private val multipleValueState: FilterSelection.MultipleSelection,
) : Comparator<FilterValueWithUniqueId> {
    /**
     * compareValues orders false before true, so a selected value, which gives false, sorts first;
     * equal states return 0.
     */
    override fun compare(o: FilterValueWithUniqueId, o1: FilterValueWithUniqueId): Int {
        return compareValues(
            multipleValueState.valueFilterKeys[o.filterKeyIdWithType] != true,
            multipleValueState.valueFilterKeys[o1.filterKeyIdWithType] != true
        )
    }
}
